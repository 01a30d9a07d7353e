/*
 * Shows a fixed help screen as one scrolling list of titled sections, FAQ entries with local or
 * remote pictures, and contact entries with an optional photo. initData builds the AboutDetail
 * rows in display order and hands them to AboutAdapter. The adapter picks a layout from each row's
 * item type and fills it in convert. Each AboutDetail carries the fields for every kind of row,
 * and the constructor used decides which fields are set. When a row gains or loses focus, the
 * adapter reports the view, the focus flag and the row's current layout position to a listener the
 * activity supplies.
 */
package com.lornetec.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lornetec.R;
import com.lornetec.utils.GlideImageLoader;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends RxAppCompatActivity {

  private static final String TAG = "AboutActivity";
  /**
   * Null until ButterKnife.bind runs in onCreate.
   */
  @BindView(R.id.recyclerView_about)
  RecyclerView recyclerView_about;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about);
    // Must follow setContentView so the RecyclerView exists, and must precede initData, which uses
    // recyclerView_about.
    ButterKnife.bind(this);
    initData();
  }

  private void initData() {
    // The first argument of each entry is its item type: 1 title, 2 FAQ with drawable resources, 3
    // FAQ with image URLs, 4 contact text, 5 contact text with a photo URL. The list order is the
    // on-screen order.
    List<AboutDetail> list_detail = new ArrayList<>();
    list_detail.add(new AboutDetail(1, getResources().getString(R.string.about_item1)));
    // A second drawable of 0 means no second picture; convert shows a transparent color in that
    // slot instead.
    list_detail.add(new AboutDetail(2, getResources().getString(R.string.about_item1_a), R.drawable.faq_a, 0));
    list_detail.add(new AboutDetail(2, getResources().getString(R.string.about_item1_b), R.drawable.faq_b1,R.drawable.faq_b2));
    list_detail.add(new AboutDetail(3, getResources().getString(R.string.about_item1_c),
            "http://media.example:8080/about/photo/%ce%a2%d0%c5%b8%b6%bf%ee.png",
            "http://media.example:8080/about/photo/%ce%a2%d0%c5%cd%bc.jpg"));
    list_detail.add(new AboutDetail(1, getResources().getString(R.string.about_item2)));
    list_detail.add(new AboutDetail(4, getResources().getString(R.string.about_item2_a),
        getResources().getString(R.string.about_item2_a_text)));
    list_detail.add(new AboutDetail(5, getResources().getString(R.string.about_item2_b),
        getResources().getString(R.string.about_item2_b_text),
        "http://media.example:8080/about/photo/whatsapp.jpg",0));
    list_detail.add(new AboutDetail(4, getResources().getString(R.string.about_item2_c),
        getResources().getString(R.string.about_item2_c_text)));
    // A span count of 1 lays the rows out as a single vertical column.
    GridLayoutManager layoutManager = new GridLayoutManager(AboutActivity.this, 1);
    layoutManager.setSmoothScrollbarEnabled(true);
    recyclerView_about.setLayoutManager(layoutManager);
    AboutAdapter aboutAdapter = new AboutAdapter(list_detail);
    // The listener is set before setAdapter so that it is already present when the first rows
    // bind.
    aboutAdapter.setOnItemFocusChangeListener(onItemFocusChangeListener);
    recyclerView_about.setAdapter(aboutAdapter);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Maps the five item types onto two row layouts. Types 1 to 3 share the FAQ layout and types 4
   * and 5 share the contact layout, so convert tells them apart by which views it fills or hides.
   */
  static class AboutAdapter extends BaseMultiItemQuickAdapter<AboutDetail, BaseViewHolder> {

    public AboutAdapter(List<AboutDetail> data) {
      super(data);
      addItemType(1, R.layout.about_faq_item);
      addItemType(2, R.layout.about_faq_item);
      addItemType(3, R.layout.about_faq_item);
      addItemType(4, R.layout.about_c_item);
      addItemType(5, R.layout.about_c_item);
    }
    //interface onItemFocusChange
    public interface OnItemFocusChangeListener {
      public void onFocusChange(View v, boolean hasFocus, int position);
    }

    private OnItemFocusChangeListener mFocusChangeListener;

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener listener) {
      mFocusChangeListener= listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, AboutDetail item) {
      // All three image views are looked up for every row, but each case uses only the ones that
      // belong to its layout.
      ImageView imageView1 = helper.getView(R.id.iv_faq1);
      ImageView imageView2 = helper.getView(R.id.iv_faq2);
      ImageView imageView3 = helper.getView(R.id.iv_c);
      switch (item.getItemType()) {
        case AboutDetail.TYPE_TITLE:
          helper.setText(R.id.tv_faq_text, item.title);
          // Title rows use the FAQ layout but show only text, so both picture slots are hidden.
          imageView1.setVisibility(View.GONE);
          imageView2.setVisibility(View.GONE);
          break;
        case AboutDetail.TYPE_FAQ_LOCAL:
          helper.setText(R.id.tv_faq_text, item.faq_describe);
          imageView1.setImageResource(item.iv_id1);
          // For example, the faq_a entry has iv_id2 == 0, so its second image becomes
          // R.color.transparent.
          imageView2.setImageResource(item.iv_id2 != 0 ? item.iv_id2 : R.color.transparent);
          break;
        case AboutDetail.TYPE_FAQ_URL:
          helper.setText(R.id.tv_faq_text, item.faq_describe);
          GlideImageLoader.load(mContext, item.iv_url1, imageView1, R.color.transparent);
          GlideImageLoader.load(mContext, item.iv_url2, imageView2, R.color.transparent);
          break;
        case AboutDetail.TYPE_CONTACT:
          helper.setText(R.id.tv_c_text, item.c_type);
          helper.setText(R.id.tv_c_text2, item.c_content);
          imageView3.setVisibility(View.GONE);
          break;
        case AboutDetail.TYPE_CONTACT_PHOTO:
          helper.setText(R.id.tv_c_text, item.c_type);
          helper.setText(R.id.tv_c_text2, item.c_content);
          GlideImageLoader.load(mContext, item.c_url, imageView3, R.color.transparent);
          break;
      }
      // getLayoutPosition is read when focus changes, not when the row binds, so the reported
      // position follows the row if it has moved or been recycled.
      if(null!= mFocusChangeListener) {
        helper.itemView.setOnFocusChangeListener((v, hasFocus) -> {
          Log.d(TAG, "onItemSelected: " + helper.getLayoutPosition());
          mFocusChangeListener.onFocusChange(v, hasFocus,helper.getLayoutPosition());
        });
      }
    }


  }

  /**
   * A single entity type for every row kind. Fields the chosen constructor does not set stay null
   * or 0. getItemType returns the type passed in, and the adapter matches it against its
   * addItemType registrations.
   */
  static class AboutDetail implements MultiItemEntity {
    /**
     * 标题
     */
    public static final int TYPE_TITLE = 1;
    /**
     * 本地图片
     */
    public static final int TYPE_FAQ_LOCAL = 2;
    /**
     * 网络图片
     */
    public static final int TYPE_FAQ_URL = 3;
    /**
     * 联系方式
     */
    public static final int TYPE_CONTACT = 4;
    /**
     * 联系方式 -- 带图片
     */
    public static final int TYPE_CONTACT_PHOTO = 5;
    public int mItemType;
    public String title;
    public String faq_describe;
    public int iv_id1;
    public int iv_id2;
    public String c_type;
    public String c_content;
    public String iv_url1;
    public String iv_url2;
    public String c_url;

    public AboutDetail(int type, String title) {
      this.mItemType = type;
      this.title = title;
    }

    public AboutDetail(int type, String faq_describe, int iv_id1, int iv_id2) {
      this.mItemType = type;
      this.faq_describe = faq_describe;
      this.iv_id1 = iv_id1;
      this.iv_id2 = iv_id2;
    }

    /**
     * Differs from the next constructor only by the extra string. With three strings the second
     * holds the description and the last two hold the image URLs.
     */
    public AboutDetail(int type, String faq_describe, String iv_url1, String iv_url2) {
      this.mItemType = type;
      this.faq_describe = faq_describe;
      this.iv_url1 = iv_url1;
      this.iv_url2 = iv_url2;
    }

    public AboutDetail(int type, String c_type, String c_content) {
      this.mItemType = type;
      this.c_type = c_type;
      this.c_content = c_content;
    }

    public AboutDetail(int type, String c_type, String c_content, String c_url,int whatsapp) {
      this.mItemType = type;
      this.c_type = c_type;
      this.c_content = c_content;
      this.c_url = c_url;
    }

    @Override
    public int getItemType() {
      return mItemType;
    }
  }

  //item focus action
  private com.lornetec.ui.activity.AboutActivity.AboutAdapter.OnItemFocusChangeListener onItemFocusChangeListener = new AboutAdapter.OnItemFocusChangeListener() {
    // Receives focus changes from every row through AboutAdapter.convert.
    @Override
    public void onFocusChange(View v, boolean hasFocus, int position) {
      Log.d(TAG, "position");
    }
  };


}
