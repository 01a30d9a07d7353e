package androidx.recyclerview;

public final class R
{
  private R() {}
  
  public static final class attr
  {
    public static final int fastScrollEnabled = 2130968737;
    public static final int fastScrollHorizontalThumbDrawable = 2130968738;
    public static final int fastScrollHorizontalTrackDrawable = 2130968739;
    public static final int fastScrollVerticalThumbDrawable = 2130968740;
    public static final int fastScrollVerticalTrackDrawable = 2130968741;
    public static final int layoutManager = 2130968779;
    public static final int recyclerViewStyle = 2130968921;
    public static final int reverseLayout = 2130968926;
    public static final int spanCount = 2130968958;
    public static final int stackFromEnd = 2130968964;
    
    private attr() {}
  }
  
  public static final class dimen
  {
    public static final int fastscroll_default_thickness = 2131165317;
    public static final int fastscroll_margin = 2131165318;
    public static final int fastscroll_minimum_range = 2131165319;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166407;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166408;
    public static final int item_touch_helper_swipe_escape_velocity = 2131166409;
    
    private dimen() {}
  }
  
  public static final class id
  {
    public static final int item_touch_helper_previous_elevation = 2131362061;
    
    private id() {}
  }
  
  public static final class styleable
  {
    public static final int[] RecyclerView = { 16842948, 16842987, 16842993, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968779, 2130968926, 2130968958, 2130968964 };
    public static final int RecyclerView_android_clipToPadding = 1;
    public static final int RecyclerView_android_descendantFocusability = 2;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 3;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static final int RecyclerView_layoutManager = 8;
    public static final int RecyclerView_reverseLayout = 9;
    public static final int RecyclerView_spanCount = 10;
    public static final int RecyclerView_stackFromEnd = 11;
    
    private styleable() {}
  }
}
