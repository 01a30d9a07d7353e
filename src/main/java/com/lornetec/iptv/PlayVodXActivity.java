/*
 * Shows a browsable catalogue of on-demand programs on a TV-style screen: a type list on the left,
 * a secondary list for search, filter, plain view and genres, and a five-column program grid.
 * onCreate chooses one of three modes from the "str" extra (all movies, the "Life " types, or
 * series). It builds the type list from AppSingleton and MainActivity.listProgType and fills the
 * shared field list, which search, filter and genre code copy and narrow before handing to the
 * grid adapter. In life mode the user can pick a local video, fill in a form and send the video, a
 * thumbnail and an info text over SFTP, appending an entry to a remote upload.m3u playlist that
 * the latest-release view downloads and parses. Number keys fill a four-digit buffer whose one
 * recognised code toggles whether the HOT CLUB type is shown and rebuilds the lists.
 */
package com.lornetec.iptv;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcraft.jsch.ChannelSftp;
import com.lornetec.R;
import com.lornetec.iptv.entity.VodProgramEntity;
import com.lornetec.iptv.entity.ProgramTypeEntity;
import com.lornetec.iptv.user.FocusGridLayoutManager;
import com.lornetec.iptv.user.FtpJSch;
import com.lornetec.iptv.user.M3uParse;
import com.lornetec.iptv.user.MyRecyclerView;
import com.lornetec.iptv.user.MyVodFilterDialog;
import com.lornetec.iptv.user.MyVodNameXAdapter;
import com.lornetec.iptv.user.MyVodTypeGenreAdapter;
import com.lornetec.iptv.user.MyVodTypeXAdapter;
import com.lornetec.iptv.user.RadioRecycleAdapter;
import com.lornetec.iptv.user.SpacesItemDecoration;
import com.lornetec.ui.activity.MainActivity;
import com.lornetec.utils.AppSingleton;
import com.lornetec.view.CircleProgressDialog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlayVodXActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener,
        MyVodFilterDialog.onListviewGenreItemClickListener, MyVodFilterDialog.onListviewYearItemClickListener,
        MyVodFilterDialog.onListviewAreaItemClickListener, MyVodFilterDialog.onClearOnclickListener {
    private static final String TAG = "PlayVodXActivity";
    /**
     * Catalogue mode taken from the "str" extra: "allVodType", "vodFunLifeType" or "tvSeriesType".
     * The branches in onCreate, update, changeGridView and the digit handling all compare against
     * these exact literals, so any other value leaves list empty and the type adapter unset.
     */
    private String categoryType;
    private String succeedListDown;
    private ListView listType;
    private TextView textType;
    private MyRecyclerView gridView;
    private MyVodTypeXAdapter myVodTypeAdapter;
    /**
     * Index of the selected row in the current type list. In movie and series modes row 0 is
     * normally the synthetic "all" entry with id 666, which changeGridView and gridViewItemClick
     * treat as all programs.
     */
    private int listTypePosition = 0;
    /**
     * Last focused grid index, set by the item-select listener. onKeyDown tests gridViewPosition %
     * 5 == 0 to tell that focus sits in the first of the five columns before moving focus out to a
     * side list.
     */
    private int gridViewPosition = 1;
    private ArrayList<ProgramTypeEntity> allVodTypeList, vodFunLifeTypeList, seriesTypeList;
    /**
     * list holds the programs of the selected type and is the base that every search, filter and
     * genre view is derived from; filterVodDataList and actionVodDataList are narrowed copies of
     * it, and allVodProgramList is the whole catalogue from AppSingleton.
     */
    private ArrayList<VodProgramEntity> list, filterVodDataList, allVodProgramList;
    private MyVodNameXAdapter myVodNameAdapter;
    private int page;
    private int totalPages;
    /**
     * On-screen digit pad: indices 0 to 9 are the digit buttons and 10 and 11 are btn_t and btn_d.
     * initViews gives all twelve the same click and focus listeners.
     */
    private Button[] num;
    private LinearLayout numtable;
    private String[] listTypeGenre;
    private boolean playM3u;
    private String pass;
    private ArrayList<VodProgramEntity> actionVodDataList;
    private String user;
    /**
     * Id of the type whose name matches the genreName extra, or -1 when none matched. The value
     * 666 selects every program rather than one type.
     */
    private int genreId = -1;
    /**
     * Ids of types whose names start with "Life ", filled by getAllVodTypeList and used to split
     * life programs from the rest of the catalogue.
     */
    private ArrayList<Integer> lifeTypeID = new ArrayList<>();
    /**
     * Ids of types whose names contain OSD-, logo-worldtv or VIP-member-; getAllVodTypeList
     * records them here instead of listing them as browsable types.
     */
    private ArrayList<Integer> forBackgroundID = new ArrayList<>();
    private ListView list_type_genre;
    private RelativeLayout rl_lvType;
    private RelativeLayout rl_genre;
    private Chronometer chronometer;
    private EditText etPrograme;
    private ImageView iv_sign_left;
    private List<VodProgramEntity> listSeriesEntity;
    private String typeName;
    private int typeId;
    private MyVodFilterDialog myVodFilterDialog;
    /**
     * Which filter dimensions are active in the filter dialog. Each dialog click sets its own
     * flag, and getFilterList reapplies every active dimension from a fresh copy of list.
     */
    private boolean genreSelected;
    private boolean yearSelected;
    private boolean areaSelected;
    /**
     * Type id of the HOT CLUB category, parsed from AppSingleton in onCreate and -1 before that.
     * While the matching hide flag is set, programs and types with this id are left out.
     */
    private int hotClubTypeId = -1;
    private boolean onClickedCollection = false;

    private CircleProgressDialog circleProgressDialog;
    private TextView upload;
    private TextView tv_latest_release;
    /**
     * Localized latest-release label. analyzeM3u sets typeName to it, and gridViewItemClick
     * compares typeName with it to know the grid is showing parsed playlist entries.
     */
    private String latest = "";
    private String filePath, filename;
    private File file;

    private EditText et_tel, et_email, et_WeChat, et_WhatsApp, et_describe;

    private static final int UPLOAD_CODE = 5;
    private static final int COLLECTION_CODE = 7;
    private static final int MSG_SUCCESS_DOWN = 0;
    /**
     * Set once upload.m3u has been fetched, so LoadUpdateMovies parses the local copy instead of
     * downloading again; cleared after a successful upload so the changed playlist is fetched on
     * the next view.
     */
    private boolean hasDownload = false;

    private String bitmapFilePath;
    private String infoDirectory;
    /**
     * Created on the main thread during construction, so the download thread can post
     * MSG_SUCCESS_DOWN here and analyzeM3u, which touches views, runs on the main looper.
     */
    private Handler myHandler = new Handler(){
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_SUCCESS_DOWN:
                    analyzeM3u();
                    break;
            }
        }
    };

    private File bitmapFile = null;

    /**
     * itemClickPosition stays -1 until a grid item is clicked; the COLLECTION_CODE result uses it
     * to update that item's favourite flag. The other three are the chosen rows of the filter
     * dialog.
     */
    private int itemClickPosition = -1, genrePosition, yearPosition, areaPosition;

    private ArrayList<VodProgramEntity> notifyList = new ArrayList<>();
    /**
     * Remote base folder for uploads. The chosen category folder from usedForFileName is appended
     * to form finalDirectory, and upload.m3u is read from and written to this folder directly.
     */
    private String directory = "/var/www/html/worldtv/C-area/";
    /**
     * Selected row of the secondary list: 0 search, 1 filter, 2 the plain type list, 3 or more a
     * genre whose keywords sit at arr_genre[0 or 1][position - 3]. It starts at 2 because the grid
     * first shows the unfiltered list.
     */
    private int listTypeGenrePosition = 2;
    /**
     * Folder and group-title names per upload category. The index picked in the dialog's radio
     * grid selects an entry here, so this order has to match the all_upload_type string array that
     * labels the radio items.
     */
    private String[] usedForFileName = {"life", "funny", "scenery", "movies", "comic", "music","selfie", "game", "ad", "others"};
    private List<String> valueList = new ArrayList<>();
    /**
     * Upload destination folder; an empty value means no category was chosen and the upload button
     * refuses to proceed. It is reset to empty after each upload attempt and on cancel.
     */
    private String finalDirectory = "";

    /**
     * Two-row keyword tables: row 0 holds English words and row 1 the Chinese equivalents at the
     * same index, and a program matches when its field contains either one.
     */
    private String[][] arr_genre, arr_area;
    private String[] arr_year;
    private int redioPosition = 0;
    /**
     * searchList stays null until the first search; once set, the COLLECTION_CODE handler prefers
     * it whenever it is non-empty and the search row is selected.
     */
    private ArrayList<VodProgramEntity> allLifeVodProgramList = new ArrayList<>(),
            allVodProgramListExceptLife = new ArrayList<>(), searchList = null;
    private ArrayList<ProgramTypeEntity> allVodTypeListExceptLife = new ArrayList<>();
    /**
     * True when upload.m3u did not exist locally after the download attempt and had to be created,
     * so the #EXTM3U header line is written before the first entry.
     */
    private boolean changeFile;
    MyVodTypeGenreAdapter myVodTypeGenreAdapter = null;

    /**
     * Static mirrors of the isHideHOTCLUB preferences. onCreate writes both preferences true
     * before reading them, so each newly created screen starts with HOT CLUB hidden until the
     * digit code flips it.
     */
    public static boolean isHideVodHOTCLUB;
    public static boolean isHideSeriesHOTCLUB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_movie);
        // Both hide flags are written true and then read back, which discards any choice made by
        // the digit code during an earlier visit to this screen.
        SharedPreferences preferences = getSharedPreferences("isHideHOTCLUB", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isHideVodHOTCLUB", true);
        editor.putBoolean("isHideSeriesHOTCLUB", true);
        editor.apply();
        SharedPreferences shared = getSharedPreferences("login", MODE_PRIVATE);
        succeedListDown = shared.getString("succeedListDown", null);
        user = shared.getString("user", null);
        pass = shared.getString("pass",null);
        isHideVodHOTCLUB = preferences.getBoolean("isHideVodHOTCLUB", true);
        isHideSeriesHOTCLUB = preferences.getBoolean("isHideSeriesHOTCLUB", true);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras the mode and genre are unknown, so creation stops here with an
        // AssertionError.
        if (bundle == null) {
            throw new AssertionError();
        }
        categoryType = bundle.getString("str");    //得到组的名称
        String genreName = bundle.getString("genreName");
        Log.d( TAG,"genreName = "+genreName);

        initViews();

        setListener();
        list = new ArrayList<>();

        if(!categoryType.equals("tvSeriesType")) {
            // parseInt needs the stored HOT CLUB id to be a decimal string; anything else throws
            // NumberFormatException and ends onCreate.
            hotClubTypeId = Integer.parseInt(AppSingleton.getInstance().getVodHotTypeId());
            Log.d(TAG,"hotClubTypeId = "+hotClubTypeId);
            getAllVodTypeList();
            if (isHideVodHOTCLUB) {
                hideHOTCLUB(allVodTypeList);
            }

            if (categoryType.equals("allVodType")) {
                getVodTypeListExceptLife();
                // Finds the row named by the genreName extra. When nothing matches,
                // listTypePosition stays 0 (the first row) and genreId stays -1, so update then
                // adds only programs whose type id is -1.
                for(int i = 0; i < allVodTypeListExceptLife.size(); i++){
                    if (allVodTypeListExceptLife.get(i).gettvg_type_name().equals(genreName)){
                        listTypePosition = i;
                        genreId = allVodTypeListExceptLife.get(i).getId();
                        break;
                    }
                }
                myVodTypeAdapter = new MyVodTypeXAdapter(this, allVodTypeListExceptLife);
                typeName = allVodTypeListExceptLife.get(listTypePosition).gettvg_type_name();

                listType.setAdapter(myVodTypeAdapter);
                // The upload and latest-release controls belong to life mode only, so they are
                // hidden in the all-movies mode.
                if (upload.getVisibility() == View.VISIBLE){
                    upload.setVisibility(View.GONE);
                    tv_latest_release.setVisibility(View.GONE);
                }
            } else if (categoryType.equals("vodFunLifeType")) {
                vodFunLifeTypeList = new ArrayList<>();
                for (ProgramTypeEntity vodProgramTypeEntity : allVodTypeList) {
                    // Life types are recognised only by the "Life " name prefix, the same test
                    // getAllVodTypeList used to collect lifeTypeID.
                    if (vodProgramTypeEntity.gettvg_type_name().startsWith("Life ")) {
                        vodFunLifeTypeList.add(vodProgramTypeEntity);
                    }
                }
                // The adapter is built and the matching row selected only when at least one life
                // type exists.
                if (vodFunLifeTypeList.size() > 0) {
                    for(int i = 0; i < vodFunLifeTypeList.size(); i++){
                        if (vodFunLifeTypeList.get(i).gettvg_type_name().equals(genreName)){
                            listTypePosition = i;
                            genreId = vodFunLifeTypeList.get(i).getId();
                            break;
                        }
                    }
                    myVodTypeAdapter = new MyVodTypeXAdapter(this, vodFunLifeTypeList);
                    typeName = vodFunLifeTypeList.get(listTypePosition).gettvg_type_name();
                    listType.setAdapter(myVodTypeAdapter);
                    listType.requestFocus();
                    listType.setSelection(listTypePosition);
                }
                if (upload.getVisibility() == View.GONE){
                    upload.setVisibility(View.VISIBLE);
                    tv_latest_release.setVisibility(View.VISIBLE);
                }
            }
            allVodProgramList = new ArrayList<>();
            allVodProgramList = AppSingleton.getInstance().getAllVodList();
            Log.d(TAG, "onCreate():allVodProgramList.size() = "+allVodProgramList.size());
            // update(true) appends the programs of genreId to the still-empty list; in life mode
            // with no life programs at all it opens the latest-release playlist instead.
            update(true);
        }else{
            hotClubTypeId = Integer.parseInt(AppSingleton.getInstance().getSeriesHotTypeId());
            Log.d(TAG,"hotClubTypeId = "+hotClubTypeId);
            seriesTypeList = new ArrayList<>();
            seriesTypeList = AppSingleton.getInstance().getSeriesTypeList();
            // A synthetic all-series entry with id 666 is put first unless the list already starts
            // with that id, which keeps a second copy from being inserted when the same list is
            // seen again.
            if(seriesTypeList.get(0).getId() != 666){
                seriesTypeList.add(0,new ProgramTypeEntity(getResources().getString(R.string.all_series),666));
            }
            // Series mode removes HOT CLUB here without consulting isHideSeriesHOTCLUB.
            hideHOTCLUB(seriesTypeList);
            Log.d(TAG,"seriesTypeList.size() = "+seriesTypeList.size());
            if (seriesTypeList.size() > 0) {
                for(int i = 0; i < seriesTypeList.size(); i++){
                    if (seriesTypeList.get(i).gettvg_type_name().equals(genreName)){
                        listTypePosition = i;
                        genreId = seriesTypeList.get(i).getId();
                        break;
                    }
                }
            }

            typeName = seriesTypeList.get(listTypePosition).gettvg_type_name();
            listSeriesEntity = AppSingleton.getInstance().getAllSeriesList();
            list.clear();
            // Fills list for the chosen series type; id 666 takes every series and an unmatched
            // genreName leaves genreId at -1.
            for(VodProgramEntity vodProgramEntity : listSeriesEntity){
                if(genreId == 666){
                    list.add(vodProgramEntity);
                }else if(vodProgramEntity.getVod_type_id() == genreId){
                    list.add(vodProgramEntity);
                }
            }
            if(myVodTypeAdapter == null) {
                myVodTypeAdapter = new MyVodTypeXAdapter(this, seriesTypeList);
                listType.setAdapter(myVodTypeAdapter);
            }else{
                myVodTypeAdapter.notifyDataSetChanged();
            }
            if(upload.getVisibility() == View.VISIBLE){
                upload.setVisibility(View.GONE);
                tv_latest_release.setVisibility(View.GONE);
            }
        }
        listType.requestFocus();
        listType.setSelection(listTypePosition);

        // The title and page count are only set when something was found; with an empty list
        // textType keeps its previous text.
        if (list.size() > 0) {
            updateTextView(list);
        }

        myVodNameAdapter = new MyVodNameXAdapter(this, list);
        // Highlights the selected type row; the adapter is expected to exist here, which the
        // branches above arrange whenever their type list is not empty.
        myVodTypeAdapter.clearSelection(listTypePosition);
        gridView.setAdapter(myVodNameAdapter);

        // Clicks read the adapter's current data rather than list, so during a search, filter or
        // genre view the item the user actually sees is opened.
        myVodNameAdapter.setOnItemClickListener(new MyVodNameXAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                itemClickPosition = position;
                gridViewItemClick(myVodNameAdapter.getData(), position);
            }
        });

        myVodNameAdapter.setOnItemSelectListener(new MyVodNameXAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(View itemView, int position) {
                Log.d("MyVodNameXAdapter", "vod position = " + position);
                gridViewPosition = position;
                // Rough page number from focus: the first 10 items count as page 1, later ones as
                // position / 5, e.g. position 17 gives page 3.
                if(position < 10){
                    page = 1;
                }else {
                    page = (position / 5);
                }
            }
        });

        // A long press on the type list in all-movies mode opens the digit pad, focuses its 1
        // button and starts the 5-second hide countdown.
        listType.setOnItemLongClickListener((parent, view, position, id) -> {
            if(categoryType.equals("allVodType")) {
                numtable.setVisibility(View.VISIBLE);
                num[1].requestFocus();
                DigitalTiming();
            }
            return true;
        });

        // valueList backs the upload dialog's radio grid, and its order lines up with
        // usedForFileName so a picked index selects the right folder.
        String[] uploadType = getResources().getStringArray(R.array.all_upload_type);
        valueList.clear();
        Collections.addAll(valueList, uploadType);
    }

    /**
     * Fetches upload.m3u from directory into the app files folder on a worker thread, since
     * Android does not allow network calls on the main thread. On success it sets hasDownload and
     * hands parsing to the main thread through myHandler; on an exception it closes the progress
     * dialog and posts a failure toast. disconnect runs after the try in both cases.
     */
    private void downloadM3u() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                FtpJSch ftpJSch = new FtpJSch(PlayVodXActivity.this);
                ftpJSch.getConnect();

                try{
                    ftpJSch.download(directory, "upload.m3u", getFilesDir().getAbsolutePath(), ftpJSch.getChannelSftp());
                    hasDownload = true;
                    myHandler.obtainMessage(MSG_SUCCESS_DOWN).sendToTarget();
                }catch (Exception e){
                    Log.d(TAG, "download() failed! e = "+e.toString());
                    if(circleProgressDialog != null && circleProgressDialog.isShowing()){
                        circleProgressDialog.dismiss();
                    }
                    myHandler.post(() -> Toast.makeText(PlayVodXActivity.this,getResources().getString(R.string.update_fail),Toast.LENGTH_LONG).show());
                }
                ftpJSch.disconnect();
            }
        }.start();
    }

    /**
     * Runs on the main thread after a download, or directly when hasDownload is set. It parses the
     * local upload.m3u and, if entries came back, shows them in the grid, titles it with the
     * latest-release label and copies them into list so search and filters work on the playlist
     * entries.
     */
    private void analyzeM3u() {
        if (circleProgressDialog != null && circleProgressDialog.isShowing()){
            circleProgressDialog.dismiss();
        }
        File file = new File(getFilesDir().getAbsolutePath()+"/upload.m3u");
        if (file.exists()){
            // The new M3uParse object is not kept; the result is read from the static listProgram
            // field after the static m3uParseX call.
            new M3uParse(PlayVodXActivity.this);
            try {
                M3uParse.m3uParseX();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(null!=M3uParse.listProgram && M3uParse.listProgram.size() > 0){
                if(myVodNameAdapter == null) {
                    myVodNameAdapter = new MyVodNameXAdapter(PlayVodXActivity.this, M3uParse.listProgram);
                    gridView.setAdapter(myVodNameAdapter);
                }else {
                    myVodNameAdapter.fillData(M3uParse.listProgram);
                    myVodNameAdapter.notifyDataSetChanged();
                }
                // Setting typeName to latest is what gridViewItemClick checks to open these
                // entries as playlist items with category 666.
                typeName = latest;
                updateTextView(M3uParse.listProgram);

                if(list == null) {
                    list = new ArrayList<>();
                }else {
                    list.clear();
                }
                list.addAll(M3uParse.listProgram);
            }else{
                Toast.makeText(this,getResources().getString(R.string.get_data_failed),Toast.LENGTH_LONG).show();
            }
        }else{
            Toast.makeText(this,getResources().getString(R.string.get_data_failed),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the app's FileSelector for a video; the chosen path comes back in onActivityResult
     * under UPLOAD_CODE in the "file" extra.
     */
    private void selectVideo() {
        Intent intent = new Intent(this,FileSelector.class);
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, UPLOAD_CODE);
    }
    /**
     * 将图像以PNG格式保存到文件
     */
    public static boolean saveBitmap(Bitmap bitmap, File file){
        // Replaces any existing file with a new empty one, writes the bitmap as PNG at quality 100
        // and returns true; a null bitmap or any exception returns false. The stream is closed in
        // finally so a failed compress does not leave it open.
        if (null == bitmap)
            return false;

        FileOutputStream fos = null;
        try {
            if(!file.exists()){
                file.createNewFile();
            }else{
                file.delete();
                file.createNewFile();
            }
            file.setWritable(true);
            // The writable check only logs; the write is attempted either way.
            if (file.canWrite()) {
                Log.d(TAG, "This file is writable");
            }else{
                Log.d(TAG, "This file is read only");
            }
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG,"Exception:"+e.toString());
            return false;
        } finally {
            if(fos!=null){
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 获取本地视频的一帧作为缩略图
     */
    public Bitmap getBitmap(String filePath){
        // Reads the clip duration in milliseconds and picks a frame, then crops landscape frames
        // to a 9:16 portrait thumbnail of the frame's full height. Returns null when no frame
        // could be read.
        Bitmap bitmap = null;
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();

        try {
            retriever.setDataSource(filePath);
            String time = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);

            // A missing or non-numeric duration makes valueOf throw NumberFormatException, which
            // is an IllegalArgumentException and so lands in the catch below with bitmap still
            // null.
            int timeSecond = Integer.valueOf(time) / 1000;
            // Whole seconds above 1 means at least 2000 ms: a 1999 ms clip gives 1 and takes the
            // default frame, a 2000 ms clip gives 2 and takes the sync frame nearest 2,000,000
            // microseconds.
            if(timeSecond > 1){
                bitmap = retriever.getFrameAtTime(2000000, android.media.MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            }else {
                bitmap = retriever.getFrameAtTime();
            }
            if (bitmap != null) {
                int h = bitmap.getHeight();
                int w = bitmap.getWidth();
                // ThumbnailUtils center-crops to the requested size: a 1920x1080 frame gives
                // 1080*1080/1920 = 607 wide by 1080 high. Portrait and square frames are returned
                // unchanged.
                if( w > h){
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, h*1080/1920, h);
                }
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }finally {
            try {
                // The retriever is released whether or not extraction failed.
                retriever.release();
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult()  resultCode = " + resultCode +",requestCode = "+requestCode);
        if(requestCode == UPLOAD_CODE) {
            if (data != null) {
                // The full path arrives in the "file" extra; the directory part computed next is
                // only logged.
                filePath = data.getExtras().getString("file");
                Log.d(TAG, "UPLOAD!  file = " + filePath);
                String fileDirectory = filePath.substring(0, filePath.lastIndexOf("/")+1);
                Log.d(TAG, "UPLOAD!  filePath = " + fileDirectory);
                if(filePath != null){
                    file = new File(filePath);
                    filename = filePath.substring(filePath.lastIndexOf("/")+1);
                    Log.d(TAG, "UPLOAD!  filename = " + filename);

                    // The form opens first and the thumbnail is made in the background meanwhile;
                    // the upload thread later sends bitmapFilePath only if bitmapFile was set by
                    // then.
                    showDialog();

                    BitmapAsyncTask mTask = new BitmapAsyncTask();
                    mTask.execute();
                }
            } else {
                Log.d(TAG, "UPLOAD!  ???");
            }
        }else if (requestCode == COLLECTION_CODE){
            // collect_changed_flag and favFlag are static fields of the detail activity, read here
            // after it returns.
            Log.d(TAG, "flag =" + IntroductionAndPlayXActivity.collect_changed_flag);
            if (IntroductionAndPlayXActivity.collect_changed_flag){
                Log.d(TAG,"listTypeGenrePosition = "+listTypeGenrePosition);
                if (myVodNameAdapter != null){
                    // Chooses the list the grid currently shows from listTypeGenrePosition, so
                    // itemClickPosition indexes the same list the user clicked in: search results
                    // if any, the filter result, the plain list, or the genre list.
                    if (listTypeGenrePosition == 0){
                        if(searchList != null && searchList.size() > 0){
                            notifyList = searchList;
                        }else {
                            notifyList = list;
                        }
                    }else if (listTypeGenrePosition == 1){
                        notifyList = filterVodDataList;
                    }else if (listTypeGenrePosition == 2){
                        notifyList = list;
                    }else if (listTypeGenrePosition >= 3){
                        notifyList = actionVodDataList;
                    }
                    // The size check skips the flag update when the chosen list no longer reaches
                    // the clicked index.
                    if (itemClickPosition != -1 && notifyList.size() > itemClickPosition)
                        notifyList.get(itemClickPosition).setFav(IntroductionAndPlayXActivity.favFlag);
                    myVodNameAdapter.fillData(notifyList);
                    myVodNameAdapter.notifyDataSetChanged();
                }else{
                    Log.d(TAG, "myVodNameAdapter = null");
                }
            }
        }
    }

    /**
     * Builds the upload form: a category radio grid, four contact fields and a description. Cancel
     * closes it and clears the category; Upload validates the form and performs the whole transfer
     * on a new thread.
     */
    private void showDialog() {
        // Back closes the dialog explicitly, since setCancelable(false) below turns off the
        // built-in back and outside-touch cancel.
        final Dialog mDialog = new Dialog(this, R.style.MyDialog) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        dismiss();
                        break;
                }
                return super.onKeyDown(keyCode, event);
            }
        };
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false); //设置点击对话框之外不会消失
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {
            }
        });
        mDialog.show();
        // The content view is set after show(); the findViewById calls that follow read from this
        // layout.
        mDialog.setContentView(R.layout.upload_type_choose_dialog);
        Window window = mDialog.getWindow();
        Button no = window.findViewById(R.id.no);
        no.setText(R.string.cancel);
        Button yes = window.findViewById(R.id.yes);
        yes.setText(R.string.upload);
        TextView title = window.findViewById(R.id.title);
        title.setTextColor(Color.WHITE);
        title.setText(getResources().getString(R.string.title));
        TextView tv = window.findViewById(R.id.tv_name);
        tv.setText(getResources().getString(R.string.upload_type_choose));
        no.setFocusable(true);
        no.setFocusableInTouchMode(true);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                finalDirectory = "";
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload runs on its own thread because it performs SFTP transfers.
                // Looper.prepare gives the thread a looper so Toast can be created on it, and
                // Looper.loop at the end runs that looper.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        String tel = et_tel.getText().toString();
                        String email = et_email.getText().toString();
                        String weChat = et_WeChat.getText().toString();
                        String whatsApp = et_WhatsApp.getText().toString();
                        String describe = et_describe.getText().toString();

                        Looper.prepare();
                        Log.d(TAG,"tel = "+tel);
                        Log.d(TAG,"email = "+email);
                        Log.d(TAG,"weChat = "+weChat);
                        Log.d(TAG,"whatsApp = "+whatsApp);
                        Log.d(TAG,"describe = "+describe);
                        // Checks stop at the first failure, in this order: at least one of the
                        // four contact fields, a chosen category, a description, then phone and
                        // email format, each format checked only when its field is filled.
                        if (tel.equals("") && email.equals("") && weChat.equals("") && whatsApp.equals("")){
                            Toast.makeText(PlayVodXActivity.this, getResources().getString(R.string.upload_info_toast), Toast.LENGTH_LONG).show();
                        }else if(finalDirectory.equals("")){
                            Toast.makeText(PlayVodXActivity.this, getResources().getString(R.string.upload_select_type_toast), Toast.LENGTH_LONG).show();
                        }else if(describe.equals("")){
                            Toast.makeText(PlayVodXActivity.this, getResources().getString(R.string.upload_describe_toast), Toast.LENGTH_LONG).show();
                        }else if(!tel.equals("") && !isTel(tel)){
                            Toast.makeText(PlayVodXActivity.this, getResources().getString(R.string.tel_error), Toast.LENGTH_LONG).show();
                        }else if(!email.equals("") && !isEmail(email)){
                            Toast.makeText(PlayVodXActivity.this, getResources().getString(R.string.email_error), Toast.LENGTH_LONG).show();
                        } else {
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }

                            // Upload order: the video, then the thumbnail if one was made, then
                            // the info text, then the updated playlist.
                            FtpJSch ftpJSch = new FtpJSch(PlayVodXActivity.this);
                            ftpJSch.getConnect();
                            ftpJSch.upload(filePath, finalDirectory);
                            if(bitmapFile != null) {
                                ftpJSch.upload(bitmapFilePath, finalDirectory);
                            }
                            ChannelSftp sftp = ftpJSch.getChannelSftp();
                            try {
                                // The text name is built from the name before spaces are replaced:
                                // "my clip.mp4" gives "my clip.txt" while filename becomes
                                // "my_clip.mp4". A name with no dot makes lastIndexOf return -1,
                                // so txtName is just "txt".
                                String txtName = filename.substring(0, filename.lastIndexOf(".")+1)+"txt";
                                if(filename.contains(" ")){
                                    filename = filename.replace(" ", "_");
                                }
                                infoDirectory = getFilesDir().getAbsolutePath();
                                Log.d(TAG, "getFilesDir().getAbsolutePath():----- " + infoDirectory);

                                File infoFile = new File(infoDirectory+ "/" + txtName);
                                if (!infoFile.exists()) {
                                    infoFile.createNewFile();
                                }

                                infoFile.setWritable(true);
                                if (infoFile.canWrite()) {
                                    Log.d(TAG, "This file is writable");
                                } else {
                                    Log.d(TAG, "This file is read only");
                                }

                                FileOutputStream fos = null;
                                BufferedWriter bw = null;
                                try {
                                    fos = new FileOutputStream(infoFile);
                                    bw = new BufferedWriter(new OutputStreamWriter(fos, "utf-8"));
                                    // The user line is written only when the saved login user is
                                    // non-empty; the other five lines are written even when blank.
                                    SharedPreferences sharedPreferences = PlayVodXActivity.this.getSharedPreferences("login", MODE_PRIVATE);
                                    String user = sharedPreferences.getString("user", null);
                                    if(!user.equals("")) {
                                        bw.write("user" + ":" + user + "\r\n");
                                    }
                                    bw.write("tel" + ":" + tel + "\r\n");
                                    bw.write("email" + ":" + email + "\r\n");
                                    bw.write("weChat" + ":" + weChat + "\r\n");
                                    bw.write("whatsApp" + ":" + whatsApp + "\r\n");
                                    bw.write("describe" + ":" + describe + "\r\n");
                                    bw.flush();
                                    bw.close();
                                    fos.close();
                                    ftpJSch.upload(infoDirectory + "/" + txtName, finalDirectory);

                                    // The remote playlist is downloaded over the local copy first,
                                    // so the new entry is appended to the server's current
                                    // version; if no local file exists afterwards one is created
                                    // and marked for the header.
                                    File m3uFile = new File(infoDirectory+ "/upload.m3u");
                                    ftpJSch.download(directory, "upload.m3u", infoDirectory, sftp);
                                    if (!m3uFile.exists()){
                                        m3uFile.createNewFile();
                                        changeFile = true;
                                    }else{
                                        changeFile = false;
                                    }
                                    // Opened in append mode so existing entries are kept and the
                                    // new one goes at the end.
                                    FileOutputStream m3u_fos = new FileOutputStream(m3uFile,true);
                                    BufferedWriter m3u_bw = new BufferedWriter(new OutputStreamWriter(m3u_fos, "utf-8"));
                                    Log.d(TAG,"changeFile = "+changeFile);
                                    if (changeFile){
                                        m3u_bw.write("#EXTM3U"+"\r\n");
                                    }
                                    // Each upload adds an #EXTINF line giving the file name, a
                                    // logo path with the same base name and .png under the
                                    // category folder, and the category as group-title, followed
                                    // by the stream path line. Both paths are directory without
                                    // its first 13 characters, then the category folder and file
                                    // name; e.g. category index 3 and "a_b.mp4" end in
                                    // "movies/a_b.png" and "movies/a_b.mp4".
                                    String info = "#EXTINF:-1 tvg-id=\"" + "" +"\" tvg-name=\""+ filename +
                                            "\" tvg-logo=\"" + directory.substring(13) +
                                            usedForFileName[redioPosition] + "/" + filename.substring(0, filename.lastIndexOf(".")+1)+"png" +
                                            "\" group-title=\"" + usedForFileName[redioPosition] + "\","+ filename + "\r\n";
                                    Log.d(TAG, "info = "+info);
                                    m3u_bw.write(info);
                                    String url = directory.substring(13)+usedForFileName[redioPosition] + "/" + filename;
                                    Log.d(TAG, "url = "+url);
                                    m3u_bw.write(url +"\r\n");
                                    m3u_bw.flush();
                                    m3u_bw.close();
                                    m3u_fos.close();
                                    // The appended playlist replaces the one in directory.
                                    ftpJSch.upload(infoDirectory + "/upload.m3u", directory);
                                    sftp.disconnect();

                                    if (infoFile.exists()){
                                        infoFile.delete();
                                    }
                                    Log.d(TAG, "Writer succeed");

                                    // Clearing hasDownload makes the next latest-release view
                                    // fetch the playlist that now contains this entry.
                                    hasDownload = false;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.d(TAG, "Writer Exception():" + e.toString());
                                }
                                finalDirectory = "";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The local thumbnail is removed after the attempt.
                            if(bitmapFile != null && bitmapFile.exists()){
                                bitmapFile.delete();
                            }
                        }

                        Looper.loop();
                    }
                }.start();

            }
        });
        //0:life 1:funny 2:scenery 3:movies 4:comic 5:music 6:selfie 7:game 8:ad 9:others
        RecyclerView rv = window.findViewById(R.id.radio_rv);
        RadioRecycleAdapter radioAdapter = new RadioRecycleAdapter(this, valueList);
        // Picking a category stores its index for the playlist entry and sets finalDirectory to
        // directory plus the folder name, e.g. index 3 gives directory + "movies".
        radioAdapter.setOnItemClickListener((holder, pos)->{
            redioPosition = pos;
            finalDirectory = directory + usedForFileName[pos];
        });
        rv.setLayoutManager(new GridLayoutManager(this,5));
        rv.setAdapter(radioAdapter);
        // The form fields are activity fields so the upload thread can read them; they are looked
        // up again each time the dialog opens.
        et_tel = window.findViewById(R.id.et_tel);
        et_email = window.findViewById(R.id.et_email);
        et_WeChat = window.findViewById(R.id.et_WeChat);
        et_WhatsApp = window.findViewById(R.id.et_WhatsApp);
        et_describe = window.findViewById(R.id.et_describe);

        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
            }
        });

        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });
    }

    private boolean isEmail(String email){
        String str = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    private boolean isTel(String tel){
        // Accepts a 0-led number of 10 to 12 digits, or an 11-digit number starting with 1 that
        // may carry 2 or 3 more leading digits; either form may begin with + and two digits. E.g.
        // 10000000000 matches, 12345 does not.
        String str = "^(((\\+\\d{2})?0\\d{2,3}\\d{7,8})|((\\+\\d{2})?(\\d{2,3})?([1][0-9]\\d{9})))$";
        return Pattern.matches(str,tel);
    }

    private void getAllSeriesTypeList() {
        // Reloads seriesTypeList from the singleton; the digit code calls it when showing HOT CLUB
        // again in series mode.
        seriesTypeList = AppSingleton.getInstance().getSeriesTypeList();
    }

    private void update(boolean isOnCreate) {
        // Appends the programs of genreId to list without clearing it, so callers start with an
        // empty list. In life mode with no life programs at all and isOnCreate set, it shows the
        // progress dialog and loads the latest-release playlist instead. An empty catalogue does
        // nothing.
        if(allVodProgramList.size() > 0) {
            if (categoryType.equals("allVodType")) {
                getVodProgramListExceptLife();
                for(VodProgramEntity vodProgramEntity : allVodProgramListExceptLife){
                    if(genreId == 666){
                        list.add(vodProgramEntity);
                    }else if(vodProgramEntity.getVod_type_id() == genreId){
                        list.add(vodProgramEntity);
                    }
                }
            } else if (categoryType.equals("vodFunLifeType")) {
                getAllLifeVodProgram();
                if(allLifeVodProgramList.size() > 0) {
                    for(VodProgramEntity vodProgramEntity : allLifeVodProgramList){
                        if(vodProgramEntity.getVod_type_id() == genreId){
                            list.add(vodProgramEntity);
                        }
                    }
                }else if(isOnCreate){
                    showProgressDialog();
                    LoadUpdateMovies();
                }
            }
        }
    }

    private void getAllVodTypeList() {
        // Rebuilds allVodTypeList from MainActivity.listProgType: "Life " types are kept and their
        // ids recorded, OSD-, logo and VIP types are only recorded in forBackgroundID, and all
        // others are kept. A synthetic all-movies entry with id 666 goes first unless the source
        // list already starts with id 666. An empty or null source leaves the list empty.
        allVodTypeList = new ArrayList<>();
        allVodTypeList.clear();
        lifeTypeID.clear();
        if(MainActivity.listProgType != null && MainActivity.listProgType.size() > 0) {
            for (int i = 0; i < MainActivity.listProgType.size(); i++) {
                if (MainActivity.listProgType.get(i).gettvg_type_name().startsWith("Life ")) {
                    lifeTypeID.add(MainActivity.listProgType.get(i).getId());
                    Log.d(TAG,"LifeNameAndID: name="+MainActivity.listProgType.get(i).gettvg_type_name()+", id="+MainActivity.listProgType.get(i).getId());
                    allVodTypeList.add(MainActivity.listProgType.get(i));
                }else if(MainActivity.listProgType.get(i).gettvg_type_name().contains("OSD-") ||
                        MainActivity.listProgType.get(i).gettvg_type_name().contains("logo-worldtv") ||
                        MainActivity.listProgType.get(i).gettvg_type_name().contains("VIP-member-")) {
                    forBackgroundID.add(MainActivity.listProgType.get(i).getId());
                }else{
                    allVodTypeList.add(MainActivity.listProgType.get(i));
                }
            }

            if(MainActivity.listProgType.get(0).getId()!=666){
                ProgramTypeEntity programTypeEntity = new ProgramTypeEntity();
                programTypeEntity.settvg_type_name(getResources().getString(R.string.all_movies));
                programTypeEntity.setId(666);
                allVodTypeList.add(0, programTypeEntity);
                Log.d(TAG,"getAllVodTypeList(): allVodTypeList.size()="+allVodTypeList.size());
            }
        }
    }

    private void getAllLifeVodProgram(){
        // Collects programs whose type id appears in lifeTypeID; the inner break stops a program
        // from being added twice, and an empty lifeTypeID yields an empty list.
        allLifeVodProgramList.clear();
        if(lifeTypeID.size()>0) {
            for (VodProgramEntity vodProgramEntity : allVodProgramList) {
                for (int j : lifeTypeID) {
                    if (vodProgramEntity.getVod_type_id() == j) {
                        allLifeVodProgramList.add(vodProgramEntity);
                        break;
                    }
                }
            }
        }
    }

    private void getVodProgramListExceptLife() {
        allVodProgramListExceptLife.clear();
        // The hide flag is reread from preferences so a code entered just before takes effect.
        SharedPreferences preferences = getSharedPreferences("isHideHOTCLUB", MODE_PRIVATE);
        isHideVodHOTCLUB = preferences.getBoolean("isHideVodHOTCLUB", true);
        Log.d(TAG, "lifeTypeID.size():"+lifeTypeID.size()+"; allVodProgramList.size():"+allVodProgramList.size());
        Log.d(TAG, "hotClubTypeId:"+hotClubTypeId+"; isHideVodHOTCLUB:"+isHideVodHOTCLUB);
        // A program is kept when its type is not a life type and, while HOT CLUB is hidden, its
        // type is not hotClubTypeId. The else branch applies the same HOT CLUB rule and only skips
        // the life test when no life ids exist.
        if(lifeTypeID.size()>0) {
            for (VodProgramEntity vodProgramEntity : allVodProgramList) {
                int sTypeId = vodProgramEntity.getVod_type_id();
                boolean isLife = false;
                for (int j : lifeTypeID) {
                    if (sTypeId == j) {
                        isLife = true;
                        break;
                    }
                }
                if (!isLife) {
                    if (isHideVodHOTCLUB) {
                        if (sTypeId != hotClubTypeId) {
                            allVodProgramListExceptLife.add(vodProgramEntity);
                        }
                    }else {
                        allVodProgramListExceptLife.add(vodProgramEntity);
                    }
                }

            }
        }else {
            for (VodProgramEntity vodProgramEntity : allVodProgramList) {
                int sTypeId = vodProgramEntity.getVod_type_id();
                if (isHideVodHOTCLUB) {
                    if (sTypeId != hotClubTypeId) {
                        allVodProgramListExceptLife.add(vodProgramEntity);
                    }
                }else {
                    allVodProgramListExceptLife.add(vodProgramEntity);
                }
            }
        }
        Log.d(TAG, "allVodProgramListExceptLife.size()="+allVodProgramListExceptLife.size());
    }

    private void getVodTypeListExceptLife() {
        // Builds the all-movies type list: every non-"Life " type, minus the HOT CLUB id while the
        // reread hide flag is set. The synthetic 666 entry passes both tests and stays first.
        allVodTypeListExceptLife.clear();
        SharedPreferences preferences = getSharedPreferences("isHideHOTCLUB", MODE_PRIVATE);
        isHideVodHOTCLUB = preferences.getBoolean("isHideVodHOTCLUB", true);
        if(isHideVodHOTCLUB) {
            for (ProgramTypeEntity vodProgramTypeEntity : allVodTypeList) {
                if (!vodProgramTypeEntity.gettvg_type_name().startsWith("Life ")) {
                    if(vodProgramTypeEntity.getId()!=hotClubTypeId){
                        allVodTypeListExceptLife.add(vodProgramTypeEntity);
                    }
                }
            }
        }else {
            for (ProgramTypeEntity vodProgramTypeEntity : allVodTypeList) {
                if (!vodProgramTypeEntity.gettvg_type_name().startsWith("Life ")) {
                    allVodTypeListExceptLife.add(vodProgramTypeEntity);
                }
            }
        }
        Log.d(TAG, "allVodTypeListExceptLife.size()="+allVodTypeListExceptLife.size());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume()");
    }

    private void gridViewItemClick(List<VodProgramEntity> list, int position) {
        // Opens the detail screen, or the series screen, for the clicked item with extras vodData,
        // playM3u, category_id and pathtv. Playlist entries and clicks while the first type row is
        // selected send category 666; otherwise the item's own type id is sent. In series mode
        // only items whose getTVserial is true open TVSerialXActivity.
        Intent intent = new Intent();
        String category_id;
        if (categoryType.equals("vodFunLifeType") && typeName.equals(latest)) {
            playM3u = true;
            intent.putExtra("vodData",list.get(position));
            category_id = "666";
        } else {
            playM3u = false;
            intent.putExtra("vodData",list.get(position));
            if(listTypePosition == 0){
                category_id = "666";
            }else {
                category_id = "" + list.get(position).getVod_type_id();
            }
        }
        intent.putExtra("playM3u",playM3u);
        intent.putExtra("category_id", category_id);

        if (categoryType.equals("tvSeriesType")) {
            if (list.get(position).getTVserial()) {
                intent.setClass(this, TVSerialXActivity.class);
                startActivity(intent);
            } else {
                String path = list.get(position).getVod_streaming_url();
                intent.putExtra("pathtv",path);
                intent.setClass(this, IntroductionAndPlayXActivity.class);
                startActivity(intent);
            }
        } else {
            String path = list.get(position).getVod_streaming_url();
            intent.putExtra("pathtv",path);
            intent.setClass(this, IntroductionAndPlayXActivity.class);
            startActivity(intent);
        }
    }

    private void showProgressDialog() {
        // Each call creates a new dialog in the field; analyzeM3u and the download error path
        // dismiss whichever dialog the field holds at that moment.
        circleProgressDialog = new CircleProgressDialog(this);
        circleProgressDialog.showDialog();
    }

    private void getAllSeriesEntityExceptHot() {
        // Rebuilds list as a new object from listSeriesEntity, leaving out entries whose getId
        // equals hotClubTypeId.
        list = new ArrayList<>();
        list.clear();
        for(VodProgramEntity vodProgramEntity : listSeriesEntity){
            if(vodProgramEntity.getId()!=hotClubTypeId){
                list.add(vodProgramEntity);
            }
        }
    }


    private void initViews() {
        // Looks up the views, applies a saved background image and sets up the five-column grid
        // and the digit pad.
        RelativeLayout relatLayout = findViewById(R.id.relatLayout);
        SharedPreferences shared = getSharedPreferences("login", MODE_PRIVATE);
        String mBackground = shared.getString("background", null);
        if (mBackground != null) {
            try {
                // The background path is the external Downloads files folder plus the last path
                // segment of the saved value, e.g. a saved ".../img/bg.png" loads "<Downloads
                // folder>/bg.png". A decode that runs out of memory is caught and the default
                // background stays.
                String mBackSave = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+mBackground.substring(mBackground.lastIndexOf("/"));
                if(new File(mBackSave).exists()){
                    relatLayout.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(mBackSave)));
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        listType = findViewById(R.id.lv_type);
        textType = findViewById(R.id.tv_typeName);
        gridView = findViewById(R.id.gridView1);
        list_type_genre = findViewById(R.id.list_type_genre);
        iv_sign_left = findViewById(R.id.iv_sign);
        rl_lvType = findViewById(R.id.rl_lvType);
        rl_genre = findViewById(R.id.rl_genre);
        chronometer = findViewById(R.id.chronometer);
        etPrograme = findViewById(R.id.etPrograme);
        // Five columns here must agree with the % 5 and / 5 arithmetic used for focus and paging
        // elsewhere.
        FocusGridLayoutManager layoutManager=new FocusGridLayoutManager(this,5);
        gridView.addItemDecoration(new SpacesItemDecoration(5,30,true));
        gridView.setLayoutManager(layoutManager);

        numtable = findViewById(R.id.table_num);
        num = new Button[12];
        num[0] = findViewById(R.id.btn_0);
        num[1] = findViewById(R.id.btn_1);
        num[2] = findViewById(R.id.btn_2);
        num[3] = findViewById(R.id.btn_3);
        num[4] = findViewById(R.id.btn_4);
        num[5] = findViewById(R.id.btn_5);
        num[6] = findViewById(R.id.btn_6);
        num[7] = findViewById(R.id.btn_7);
        num[8] = findViewById(R.id.btn_8);
        num[9] = findViewById(R.id.btn_9);
        num[10] = findViewById(R.id.btn_t);
        num[11] = findViewById(R.id.btn_d);
        for (int i = 0; i < num.length; i++) {
            num[i].setOnClickListener(this);
            num[i].setOnFocusChangeListener(this);
        }
        upload = findViewById(R.id.upload);
        upload.setOnClickListener(this);
        tv_latest_release = findViewById(R.id.tv_latest_release);
        tv_latest_release.setOnClickListener(this);

        latest = getResources().getString(R.string.latest_release);

        // Hides the digit pad once more than 5 seconds have passed since DigitalTiming last reset
        // the base; each digit click or focus change restarts that window.
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer arg0) {
                if (SystemClock.elapsedRealtime() - arg0.getBase() > 5 * 1000) {
                    numtable.setVisibility(View.GONE);
                    arg0.stop();
                }
            }
        });

        // Column index i is the genre of secondary-list row i + 3.
        arr_genre = new String[][]{{"action", "comedy", "horror", "thriller", "crime", "animation", "adventure", "sci-fi", "biography", "family", "drama", "romance", "fantasy"},
                {"动作", "喜剧", "恐怖", "惊悚片", "犯罪", "动画", "冒险", "科幻","传记", "家庭", "戏剧", "浪漫", "幻想"}};

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_0:
                onKeyDown(KeyEvent.KEYCODE_0, null);
                DigitalTiming();
                break;
            case R.id.btn_1:
                onKeyDown(KeyEvent.KEYCODE_1, null);
                DigitalTiming();
                break;
            case R.id.btn_2:
                onKeyDown(KeyEvent.KEYCODE_2, null);
                DigitalTiming();
                break;
            case R.id.btn_3:
                onKeyDown(KeyEvent.KEYCODE_3, null);
                DigitalTiming();
                break;
            case R.id.btn_4:
                onKeyDown(KeyEvent.KEYCODE_4, null);
                DigitalTiming();
                break;
            case R.id.btn_5:
                onKeyDown(KeyEvent.KEYCODE_5, null);
                DigitalTiming();
                break;
            case R.id.btn_6:
                onKeyDown(KeyEvent.KEYCODE_6, null);
                DigitalTiming();
                break;
            case R.id.btn_7:
                onKeyDown(KeyEvent.KEYCODE_7, null);
                DigitalTiming();
                break;
            case R.id.btn_8:
                onKeyDown(KeyEvent.KEYCODE_8, null);
                DigitalTiming();
                break;
            case R.id.btn_9:
                onKeyDown(KeyEvent.KEYCODE_9, null);
                DigitalTiming();
                break;

            case R.id.tv_latest_release:
                Log.d(TAG,"tv_latest_release onClick()");
                showProgressDialog();
                LoadUpdateMovies();
                break;
            case R.id.upload:
                Log.d(TAG,"upload onClick()");
                selectVideo();
                break;
            default:
                break;
        }
    }

    /**
     * Colours the latest-release label, clears the type-list highlight with -1, then parses the
     * cached playlist if it was downloaded before or starts a download.
     */
    private void LoadUpdateMovies() {
        tv_latest_release.setTextColor(getResources().getColor(R.color.orange_back));
        if (myVodTypeAdapter != null) {
            myVodTypeAdapter.clearSelection(-1);
            myVodTypeAdapter.notifyDataSetChanged();
        }
        if(hasDownload){
            analyzeM3u();
        }else {
            downloadM3u();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        DigitalTiming();
    }

    /**
     * Resetting the base to now restarts the 5-second countdown checked in the tick listener.
     */
    private void DigitalTiming() {
        chronometer.setBase(SystemClock.elapsedRealtime()); // 计时器清零
        chronometer.start();
    }

    // update the typeName text and the total page count
    private void updateTextView(ArrayList<VodProgramEntity> list) {
        textType.setText(typeName);
        // Pages for five columns: up to 10 items is 1 page, otherwise size / 5, minus one when
        // size is a multiple of 5; e.g. 11 gives 2, 23 gives 4 and 25 gives 4.
        if (list.size() <= 10) {
            totalPages = 1;
        } else if (list.size() % 5 == 0) {
            totalPages = list.size() / 5 - 1;
        } else {
            totalPages = list.size() / 5;
        }
    }

    private void setListener() {
        // Wires the two side lists: choosing a type swaps the type panel for the secondary panel
        // and reloads list; choosing a secondary row searches, filters, resets or narrows by
        // genre.
        listType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                Log.d(TAG, "listType onItemClick position:" + position);
                // The type panel is replaced by the secondary panel; the left key in onKeyDown
                // switches them back.
                rl_lvType.setVisibility(View.GONE);
                iv_sign_left.setVisibility(View.VISIBLE);
                rl_genre.setVisibility(View.VISIBLE);
                if(listTypeGenre == null){
                    listTypeGenre = getResources().getStringArray(R.array.type_genre);
                }
                if(myVodTypeGenreAdapter == null){
                    myVodTypeGenreAdapter = new MyVodTypeGenreAdapter(PlayVodXActivity.this, listTypeGenre);
                }
                list_type_genre.setAdapter(myVodTypeGenreAdapter);
                list_type_genre.setSelection(listTypeGenrePosition);
                // Old search results are dropped so the COLLECTION_CODE handler does not prefer
                // them over the new type.
                if(searchList != null && searchList.size() != 0){
                    searchList.clear();
                }
                listType.getChildAt(position);
                // The grid reloads from the clicked row before listTypePosition records it, and
                // the latest-release label goes back to white because a type is now shown.
                changeGridView(position);
                myVodTypeAdapter.clearSelection(position);
                myVodTypeAdapter.notifyDataSetChanged();
                listTypePosition = position;

                if (tv_latest_release.getVisibility() == View.VISIBLE){
                    tv_latest_release.setTextColor(Color.WHITE);
                }
            }
        });

        list_type_genre.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Log.d(TAG, "list_type_genre.setOnItemClickListener,position:" + position);
                if(position == 0){//Search
                    showProgramSearchDialog();
                }else if(position == 1){//Filter
                    showVodFilterDialog();
                }else if(position == 2){
                    changeGridView(listTypePosition);
                }else if(position >= 3){
                    // Genre rows narrow a copy of list: an empty genre is removed, a null genre is
                    // kept, and any other genre stays only if its lower-cased text contains the
                    // English or Chinese keyword at position - 3, e.g. position 4 uses "comedy".
                    Log.d(TAG, "list size:" + list.size());
                    actionVodDataList = new ArrayList<>();
                    actionVodDataList.addAll(list);
                    Iterator<VodProgramEntity> it = actionVodDataList.iterator();
                    while(it.hasNext()){
                        VodProgramEntity data = it.next();
                        String dataGenre = data.getGenre();
                        Log.d(TAG,"dataGenre:"+dataGenre);
                        if(null != dataGenre) {
                            if(dataGenre.equals("")){
                                it.remove();
                                continue;
                            }
                            dataGenre = dataGenre.toLowerCase();
                            if(!(dataGenre.contains(arr_genre[0][position-3]) || dataGenre.contains(arr_genre[1][position-3]))){
                                it.remove();
                            }
                        }
                    }
                    myVodNameAdapter.fillData(actionVodDataList);
                    myVodNameAdapter.notifyDataSetChanged();
                    updateTextView(actionVodDataList);
                }


                // The highlight and listTypeGenrePosition are updated for every row, search and
                // filter included, so the COLLECTION_CODE handler knows which list the grid shows.
                myVodTypeGenreAdapter.clearSelection(position);
                myVodTypeGenreAdapter.notifyDataSetChanged();
                listTypeGenrePosition = position;
            }
        });
    }

    private void showVodFilterDialog() {
        // Opens the filter dialog with no dimension selected and filterVodDataList as a full copy
        // of list, registers this activity for its callbacks, then builds the year and area tables
        // those callbacks index into.
        myVodFilterDialog = new MyVodFilterDialog(PlayVodXActivity.this);
        myVodFilterDialog.show();
        genreSelected = false; yearSelected = false; areaSelected = false;
        filterVodDataList = new ArrayList<>();
        filterVodDataList.addAll(list);
        //将接口设置到对象中
        myVodFilterDialog.setListviewGenreItemClickListener(this);
        myVodFilterDialog.setListviewYearItemClickListener(this);
        myVodFilterDialog.setListviewAreaItemClickListener(this);
        myVodFilterDialog.setClearOnclickListener(this);
        // Thirty years from the current one downward: with current year Y, index 0 holds Y and
        // index 29 holds Y - 29.
        int yaer = Integer.parseInt(getCurrentYear());
        arr_year = new String[30];
        for (int i = 0; i < arr_year.length; i++){
            arr_year[i] = yaer + "";
            yaer-=1;
        }

        // Same two-row layout as arr_genre; index 0 additionally matches two more place names in
        // getAreaFilterList.
        arr_area = new String[][]{{"China","USA","Netherlands","UK","France","India","Italy","Spain",
                    "Argentina", "Brazil", "Vietnam", "Canada", "Germany", "Norway", "Philippines",
        "Thailand", "Denmark", "Japan", "Russia", "South Korea", "Hungary", "Turkey", "Arab",
        "Israel", "Belgium", "Kuwait", "Sweden", "Indonesia", "Mexico", "Ireland", "Romania",
        "Finland", "Egypt", "Australia", "Georgia", "Bulgaria"},
                {"中国", "美国", "荷兰","英国", "法国", "印度", "意大利", "西班牙",
                "阿根廷","巴西", "越南",  "加拿大", "德国", "挪威", "菲律宾",
        "泰国", "丹麦", "日本", "俄罗斯", "韩国", "匈牙利", "土耳其", "阿拉伯",
        "以色列","比利时", "科威特","瑞典", "印尼", "墨西哥", "爱尔兰", "罗马尼亚",
        "芬兰", "埃及", "澳大利亚","格鲁吉亚", "保加利亚"}};
    }

    public String getCurrentYear(){
        // Formats the current device time as a four-digit year string for showVodFilterDialog.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date();
        return sdf.format(date);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onGenreItemClickListener(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Highlights the picked genre in the dialog, records its index and recomputes the result
        // with the genre dimension on and the other two as they were.
        Log.d(TAG, "onGenreItemClickListener: position = " + position);
        myVodFilterDialog.getAdapterGenre().filterGenreClearSelection(position);
        myVodFilterDialog.getAdapterGenre().setFlag("genre");
        myVodFilterDialog.getAdapterGenre().notifyDataSetChanged();
        genreSelected = true;
        genrePosition = position;
        getFilterList(true,yearSelected,areaSelected);
    }

    @Override
    public void onYearItemClickListener(AdapterView<?> arg0, View arg1, int position, long arg3) {
        Log.d(TAG, "onYearItemClickListener: position = " + position);
        myVodFilterDialog.getAdapterYear().filterYearClearSelection(position);
        myVodFilterDialog.getAdapterYear().setFlag("year");
        myVodFilterDialog.getAdapterYear().notifyDataSetChanged();
        yearSelected = true;
        yearPosition = position;
        getFilterList(genreSelected,true,areaSelected);
    }

    @Override
    public void onAreaItemClickListener(AdapterView<?> arg0, View arg1, int position, long arg3) {
        Log.d(TAG, "onAreaItemClickListener: position = " + position);
        myVodFilterDialog.getAdapterArea().filterAreaClearSelection(position);
        myVodFilterDialog.getAdapterArea().setFlag("area");
        myVodFilterDialog.getAdapterArea().notifyDataSetChanged();
        areaSelected = true;
        areaPosition = position;
        getFilterList(genreSelected,yearSelected,true);
    }

    @Override
    public void onClearClick(View v) {
        Log.d(TAG, "onClearClick");
        myVodFilterDialog.getAdapterGenre().filterGenreClearSelection(-1);
        myVodFilterDialog.getAdapterGenre().setFlag("");
        myVodFilterDialog.getAdapterGenre().notifyDataSetChanged();
        myVodFilterDialog.getAdapterYear().filterYearClearSelection(-1);
        myVodFilterDialog.getAdapterYear().setFlag("");
        myVodFilterDialog.getAdapterYear().notifyDataSetChanged();
        myVodFilterDialog.getAdapterArea().filterAreaClearSelection(-1);
        myVodFilterDialog.getAdapterArea().setFlag("");
        myVodFilterDialog.getAdapterArea().notifyDataSetChanged();
        genreSelected = false; yearSelected = false; areaSelected = false;
        if(filterVodDataList == null){
            filterVodDataList = new ArrayList<>();
        }else{
            filterVodDataList.clear();
        }
        filterVodDataList.addAll(list);
        myVodNameAdapter.fillData(filterVodDataList);
        myVodNameAdapter.notifyDataSetChanged();
        updateTextView(filterVodDataList);
    }

    /**
     * Each call restarts from a fresh copy of list and applies genre, then year, then area, so
     * active dimensions combine as AND; the parameters shadow the fields of the same names.
     */
    private void getFilterList(boolean genreSelected, boolean yearSelected, boolean areaSelected){
        filterVodDataList = new ArrayList<>();
        filterVodDataList.addAll(list);
        if(genreSelected){
            getGenreFilterList();
        }
        if(yearSelected){
            getYearFilterList();
        }
        if(areaSelected){
            getAreaFilterList();
        }
        myVodNameAdapter.fillData(filterVodDataList);
        myVodNameAdapter.notifyDataSetChanged();
        updateTextView(filterVodDataList);
    }

    private void getGenreFilterList(){
        // Same keyword rule as the genre rows, indexed by genrePosition: empty genre removed, null
        // kept, otherwise the English or Chinese keyword must appear in the lower-cased text.
        Iterator<VodProgramEntity> it = filterVodDataList.iterator();
        while(it.hasNext()){
            VodProgramEntity data = it.next();
            String dataGenre = data.getGenre();
            if(null != dataGenre) {
                if(dataGenre.equals("")) {
                    it.remove();
                    continue;
                }
                dataGenre = dataGenre.toLowerCase();
                if(!(dataGenre.contains(arr_genre[0][genrePosition]) || dataGenre.contains(arr_genre[1][genrePosition]))){
                    it.remove();
                }
            }
        }
    }

    private void getYearFilterList() {
        // Keeps programs whose release value contains the chosen year text; empty values are
        // removed and null values kept.
        Iterator<VodProgramEntity> it = filterVodDataList.iterator();
        while(it.hasNext()){
            VodProgramEntity data = it.next();
            String dataYear = data.getReleasedate();
            if(null != dataYear) {
                if(dataYear.equals("")){
                    it.remove();
                    continue;
                }
                if(!dataYear.contains(arr_year[yearPosition])){
                    it.remove();
                }
            }
        }
    }

    private void getAreaFilterList(){
        // Matches the chosen area against the text from getReleasedate; empty values are removed,
        // null values kept, and index 0 also accepts Hong Kong and Taiwan besides its own two
        // names.
        Iterator<VodProgramEntity> it = filterVodDataList.iterator();
        while(it.hasNext()){
            VodProgramEntity data = it.next();
            String dataArea = data.getReleasedate();
            if(null != dataArea) {
                if(dataArea.equals("")){
                    it.remove();
                    continue;
                }
                if(areaPosition == 0){
                    if (!(dataArea.contains(arr_area[0][0])) && !(dataArea.contains(arr_area[1][0])) &&
                            !(dataArea.contains("Hong Kong")) && !(dataArea.contains("Taiwan"))){
                        it.remove();
                    }
                }else if(!dataArea.contains(arr_area[0][areaPosition]) &&
                        !dataArea.contains(arr_area[1][areaPosition])){
                    it.remove();
                }
            }
        }
    }

    private void showProgramSearchDialog() {
        // Shows a search box offset by x 600 and y -250 with a dim amount of 0. Each text change
        // reruns getSearchProgramList, so results follow the typing; No restores list and drops
        // the results, Yes only closes and leaves the results on screen.
        final Dialog mDialog = new Dialog(PlayVodXActivity.this, R.style.MyDialog) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        dismiss();
                        break;
                    default:break;
                }
                return super.onKeyDown(keyCode, event);
            }
        };
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false); //设置点击对话框之外不会消失
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {
            }
        });
        mDialog.show();
        mDialog.setContentView(R.layout.program_search_dialog);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.dimAmount = 0.0f;
        lp.x = 600;
        lp.y = -250;
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        Button no = window.findViewById(R.id.no);
        no.setText(R.string.no);
        Button yes = window.findViewById(R.id.yes);
        yes.setText(R.string.yes);
        TextView title = window.findViewById(R.id.title);
        title.setTextColor(Color.WHITE);
        title.setText(getString(R.string.find));
        EditText et_name = window.findViewById(R.id.edittext_name);
        et_name.addTextChangedListener(new TextWatcher(){
            @Override
            public void onTextChanged(CharSequence name, int start, int before,
                                      int count) {
                getSearchProgramList(name);
            }
            @Override
            public void afterTextChanged(Editable arg0) {
            }
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

        });
        no.setFocusable(true);
        no.setFocusableInTouchMode(true);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myVodNameAdapter.fillData(list);
                myVodNameAdapter.notifyDataSetChanged();
                if (mDialog!=null && mDialog.isShowing()){
                    mDialog.dismiss();
                }
                if(searchList != null && searchList.size() != 0) {
                    searchList.clear();
                }
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myVodNameAdapter.notifyDataSetChanged();
                if (mDialog!=null && mDialog.isShowing()){
                    mDialog.dismiss();
                }

            }
        });

        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
            }
        });

        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });
    }

    private void getSearchProgramList(CharSequence name){
        // Case-insensitive substring search over program names in list, sliding a window of the
        // query's length across each upper-cased name; e.g. "man" becomes "MAN" and matches
        // "BATMAN" at offset 3. Empty text reloads row 0 of the current type list through
        // changeGridView(0).
        searchList = new ArrayList<>();
        String et_sub = name.toString();
        et_sub = et_sub.toUpperCase();
        if((null != name) && name.length()!=0) {
            int et_sub_length = et_sub.length();
            String sName;
            if (list != null) {
                for (VodProgramEntity vod : list) {
                    sName = vod.getVod_name();
                    sName = sName.toUpperCase();
                    int sName_length = sName.length();
                    if (sName_length >= et_sub_length) {
                        for (int i = 0; i <= sName_length - et_sub_length; i++) {
                            String sub = sName.substring(i, i + et_sub_length);
                            if (et_sub.equals(sub)) {
                                searchList.add(vod);
                                break;
                            }
                        }
                    }

                }
                // Same page rule as updateTextView, except that no hits gives 0 pages.
                if(searchList.size()==0){
                    totalPages=0;
                }else if (searchList.size() <= 10) {
                    totalPages = 1;
                } else if (searchList.size() % 5 == 0) {
                    totalPages = searchList.size() / 5 -1 ;
                } else {
                    totalPages = searchList.size() /5 ;
                }
                textType.setText(getResources().getString(R.string.search) + "(" + getResources().getString(R.string.total) + searchList.size() + ")");
                myVodNameAdapter.fillData(searchList);
                myVodNameAdapter.notifyDataSetChanged();
            }
        }else{
            changeGridView(0);
        }
    }

    protected void changeGridView(int position) {
        // Refills list in place for a row of the current mode's type list, sets typeName and
        // typeId, recomputes totalPages and pushes list to the grid. Row 0 means every program in
        // movie and series modes, while life mode filters by the row's type id for every row.
        // Copies made earlier by filter or genre code keep their contents.
        if(list == null) {
            list = new ArrayList<>();
        }else {
            list.clear();
        }
        if (categoryType.equals("allVodType")) {
            if (position != 0) {
                typeName = allVodTypeListExceptLife.get(position).gettvg_type_name();
                typeId = allVodTypeListExceptLife.get(position).getId();
                for (VodProgramEntity vodProgramEntity : allVodProgramListExceptLife) {
                    if (vodProgramEntity.getVod_type_id() == typeId) {
                        list.add(vodProgramEntity);
                    }
                }
            }else {
                typeName = getResources().getString(R.string.all_movies);
                list.addAll(allVodProgramListExceptLife);
            }
        } else if (categoryType.equals("vodFunLifeType")) {
            typeName = vodFunLifeTypeList.get(position).gettvg_type_name();
            typeId = vodFunLifeTypeList.get(position).getId();
            for (VodProgramEntity vodProgramEntity : allLifeVodProgramList) {
                if (vodProgramEntity.getVod_type_id() == typeId) {
                    list.add(vodProgramEntity);
                }
            }
        } else if (categoryType.equals("tvSeriesType")) {
            if (position != 0) {
                typeName = seriesTypeList.get(position).gettvg_type_name();
                typeId = seriesTypeList.get(position).getId();
                for (VodProgramEntity vodProgramEntity : listSeriesEntity) {
                    if (vodProgramEntity.getVod_type_id() == typeId) {
                        list.add(vodProgramEntity);
                    }
                }
            }else{
                typeName = getResources().getString(R.string.all_series);
                list.addAll(listSeriesEntity);
            }
        }
        Log.d(TAG,"changeGridView():  position ="+position);
        Log.d(TAG,"changeGridView():  typeName = " + typeName+", typeId="+typeId);
        Log.d(TAG,"changeGridView():  List.size()=" + list.size());
        if (list != null) {
            if (list.size() <= 10) {
                totalPages = 1;
            } else if (list.size() % 5 == 0) {
                totalPages = list.size() / 5 - 1;
            } else {
                totalPages = list.size() / 5;
            }
        }
        textType.setText(typeName);
        if(myVodNameAdapter == null) {
            myVodNameAdapter = new MyVodNameXAdapter(PlayVodXActivity.this, list);
            gridView.setAdapter(myVodNameAdapter);
        }else{
            myVodNameAdapter.fillData(list);
            myVodNameAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG,"onDestroy()");
    }

    private void hideHOTCLUB(List<ProgramTypeEntity> List) {
        // Removes only the first type whose name equals HOT CLUB ignoring case, changing the
        // passed list itself; a list without it is left as it was.
        for(int i = 0; i < List.size(); i++){
            if(List.get(i).gettvg_type_name().equalsIgnoreCase("HOT CLUB")){
                List.remove(i);
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // While the digit pad is visible, left gets no extra handling, so the pad keeps normal
            // focus movement.
            if(numtable.getVisibility() !=View.GONE) {
            }else{
                if(list_type_genre.hasFocus()){
                    rl_genre.setVisibility(View.GONE);
                    iv_sign_left.setVisibility(View.GONE);
                    rl_lvType.setVisibility(View.VISIBLE);
                    listType.setFocusable(true);
                    listType.requestFocus();
                    listType.setSelection(listTypePosition);
                } else if(gridView.hasFocus() && (gridViewPosition % 5 == 0) ){
                    if(rl_lvType.getVisibility() == View.VISIBLE){
                        listType.setFocusable(true);
                        listType.requestFocus();
                        listType.setSelection(listTypePosition);
                    }else if(rl_genre.getVisibility() == View.VISIBLE){
                        list_type_genre.setFocusable(true);
                        list_type_genre.requestFocus();
                        list_type_genre.setSelection(listTypeGenrePosition);
                    }
                }
            }
        }

        if (keyCode == KeyEvent.KEYCODE_BACK&&numtable.getVisibility() ==View.VISIBLE) {
            numtable.setVisibility(View.GONE);
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if(gridView.hasFocus()){
                // Making the side lists unfocusable keeps focus inside the grid while moving down;
                // the left-key branches make them focusable again.
                listType.setFocusable(false);
                list_type_genre.setFocusable(false);
            }
        }

        if((keyCode == KeyEvent.KEYCODE_0) || (keyCode == KeyEvent.KEYCODE_1) || (keyCode == KeyEvent.KEYCODE_2)
                || (keyCode == KeyEvent.KEYCODE_3) || (keyCode == KeyEvent.KEYCODE_4) || (keyCode == KeyEvent.KEYCODE_5)
                || (keyCode == KeyEvent.KEYCODE_6) || (keyCode == KeyEvent.KEYCODE_7) || (keyCode == KeyEvent.KEYCODE_8)
                || (keyCode == KeyEvent.KEYCODE_9)) {
            if((categoryType.equals("allVodType")) || (categoryType.equals("tvSeriesType"))) {
                DealDigtalKey(keyCode);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Collects digits into mKey: each digit cancels the pending reset, appends and shows the
     * buffer. With fewer than 4 digits a reset is scheduled 1.5 s later, so digits must follow
     * within 1.5 s. At 4 digits one code toggles HOT CLUB for the current mode and rebuilds the
     * lists; any other four digits are shown in a toast and discarded.
     */
    private void DealDigtalKey(int keyCode) {

        // Digit key codes are consecutive, so subtracting KEYCODE_0 gives 0 to 9.
        int number_key_value = keyCode - KeyEvent.KEYCODE_0;
        keyHandler.removeCallbacks(runnable);
        mKey = mKey + number_key_value;
        etPrograme.setVisibility(View.VISIBLE);
        etPrograme.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        // The text update is posted to handler1, which runs on the main thread, so the view is
        // changed there.
        new Thread(){
            public void run() {
                handler1.post(new Runnable() {
                    public void run() {
                        etPrograme.setText(mKey);
                        etPrograme.setSelection(etPrograme.getText().length());

                    }
                });
            }}.start();

        if(mKey.length() < 4){
            keyHandler.postDelayed(runnable, 1500);
        }else{
            if(mKey.equals("9090")){
                mKey = "";
                SharedPreferences preferences = getSharedPreferences("isHideHOTCLUB", MODE_PRIVATE);
                boolean isHideHOTCLUB;
                SharedPreferences.Editor editor = preferences.edit();
                if (categoryType.equals("allVodType")) {
                    isHideVodHOTCLUB = preferences.getBoolean("isHideVodHOTCLUB", true);
                    isHideHOTCLUB = isHideVodHOTCLUB;
                }else {
                    isHideSeriesHOTCLUB = preferences.getBoolean("isHideSeriesHOTCLUB", true);
                    isHideHOTCLUB = isHideSeriesHOTCLUB;
                }
                // Showing reloads the type list with HOT CLUB included; hiding reloads it in movie
                // mode and then removes the entry, while series mode removes it from the current
                // seriesTypeList without reloading.
                if (isHideHOTCLUB) {
                    if (categoryType.equals("allVodType")){
                        editor.putBoolean("isHideVodHOTCLUB", false);
                        getAllVodTypeList();
                    }else{
                        editor.putBoolean("isHideSeriesHOTCLUB", false);
                        getAllSeriesTypeList();
                    }
                    Toast.makeText(this, getResources().getString(R.string.hot_club_show), Toast.LENGTH_LONG).show();
                } else {
                    if(categoryType.equals("allVodType")) {
                        editor.putBoolean("isHideVodHOTCLUB", true);
                        getAllVodTypeList();
                        hideHOTCLUB(allVodTypeList);
                    }else{
                        editor.putBoolean("isHideSeriesHOTCLUB",true);
                        hideHOTCLUB(seriesTypeList);
                    }
                    Toast.makeText(this, getResources().getString(R.string.hot_club_hidden), Toast.LENGTH_LONG).show();
                }
                editor.apply();
                // apply() updates the in-memory preferences at once, so the ExceptLife helpers
                // below already read the new flag when rebuilding the type and program lists.
                if(categoryType.equals("allVodType")) {
                    getVodTypeListExceptLife();
                    getVodProgramListExceptLife();
                    myVodTypeAdapter = new MyVodTypeXAdapter(this, allVodTypeListExceptLife);
                }else{
                    getAllSeriesEntityExceptHot();
                    myVodTypeAdapter = new MyVodTypeXAdapter(PlayVodXActivity.this, seriesTypeList);
                }
                listType.setAdapter(myVodTypeAdapter);
                int size = categoryType.equals("allVodType") ? allVodTypeListExceptLife.size() : seriesTypeList.size();
                // A selected index equal to the new size means the list shrank past the selection,
                // e.g. HOT CLUB hidden while the last row was selected, so row 1 is selected
                // instead.
                if (size == listTypePosition){
                    myVodTypeAdapter.clearSelection(1);
                    changeGridView(1);
                }else{
                    myVodTypeAdapter.clearSelection(listTypePosition);
                    changeGridView(listTypePosition);
                }
                updateTextView(list);
            }else{
                Toast.makeText(this,mKey, Toast.LENGTH_SHORT).show();
                mKey="";
            }
            etPrograme.setText("");
            etPrograme.setVisibility(View.GONE);
            // After 3 s the entry box and the digit pad are hidden again.
            handler1.postDelayed(new Runnable() {
                public void run() {
                    etPrograme.setVisibility(View.GONE);
                    if(numtable.getVisibility() ==View.VISIBLE) {
                        numtable.setVisibility(View.GONE);
                    }
                }
            }, 3000);
        }
    }

    /**
     * Both handlers are created with the activity on the main thread, so posted work runs there:
     * keyHandler carries the buffer reset, handler1 the entry-box updates.
     */
    private Handler keyHandler = new Handler();
    private Handler handler1 = new Handler();
    private String mKey = "";
    /**
     * Clears the digit buffer when no new digit arrived within 1.5 s.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mKey = "";
        }
    };


    public class BitmapAsyncTask extends AsyncTask<Object, Integer, String> {//提取缩略图的线程
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(Object... params) {
            // Runs getBitmap off the main thread and, when a frame was found, saves it as PNG in
            // the files folder under the video's base name, e.g. "clip.mp4" gives "clip.png", for
            // the upload thread to send.
            Bitmap bitmap = getBitmap(filePath);
            if(bitmap != null){

                bitmapFilePath = getFilesDir().getAbsolutePath() + "/" +
                        filename.substring(0, filename.lastIndexOf(".")+1)+"png";
                Log.d(TAG, "have get bitmap!  bitmapFilePath = " +bitmapFilePath);
                bitmapFile = new File(bitmapFilePath);
                Log.d(TAG, "saveBitmap: " +saveBitmap(bitmap, new File(bitmapFilePath)));
            }else {
                Log.d(TAG, "bitmap = null ???????");
            }

            return null;
        }
        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }
        @Override
        protected void onPostExecute(String result) {
        }
    }

    public class UpdateDbAsyncTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... params) {
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled() {
        }
    }
}
