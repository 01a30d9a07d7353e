/*
 * Lists the device's launchable apps in a five-column grid, in one of two modes chosen by the
 * "from" extra. In "allApps" mode, a click launches the app. In "add" mode, a click toggles
 * whether the app's package is stored in the "selectApp" preferences and swaps the row's icon to
 * match. getApp fills mAllList and a parallel flagList, which the adapter receives together with
 * the mode flag. The stored preferences are the lasting record of each selection.
 */
package com.lornetec.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornetec.R;
import com.lornetec.adapter.AllAppsAdapter;
import com.lornetec.widget.MyGridLayoutManager;
import com.lornetec.widget.SpaceItemDecoration;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class AllAppsActivity extends RxAppCompatActivity {

  @BindView(R.id.all_recyclerview)
  RecyclerView mRecycler;

  private Context mContext;
  private List<ResolveInfo> mAllList;
  private List<ResolveInfo> selectAppsList;
  private AllAppsAdapter mAdapter;

  private static final String TAG = "AllAppsActivity";

  private SharedPreferences sp;

  private boolean flag;
  private List<Boolean> flagList;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_all_apps);

    // Uses "allApps" when the key is absent. Any value other than the two names leaves flag at its
    // default of false, which is the same as add mode.
    String from = getIntent().getExtras().getString("from", "allApps");
    Log.d(TAG, "from = " + from);

    if(from.equals("allApps")){
      flag = true;
    }else if(from.equals("add")){
      flag = false;
    }


    // A package counts as selected when it exists as a key here. Its value is the package name
    // itself.
    sp = getSharedPreferences("selectApp", Context.MODE_PRIVATE);


    mContext = this;
    ButterKnife.bind(this);
    // initData must run before initView, because the adapter is built from mAllList and flagList.
    initData();
    initView();
    initFilter();
  }

  private void initData() {
    mAllList = new ArrayList<>();
    try {
      getApp();
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  private void getApp() throws PackageManager.NameNotFoundException {
    selectAppsList = new ArrayList<>();
    selectAppsList.clear();
    flagList = new ArrayList<>();
    flagList.clear();

    Intent intent = new Intent(Intent.ACTION_MAIN,
            null);
    intent.addCategory(Intent.CATEGORY_LAUNCHER);
    // Returns one entry for each launcher activity, so a package with two launcher activities
    // appears twice.
    List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
    for (ResolveInfo resolveInfo : list) {
      String pkgName = resolveInfo.activityInfo.packageName;

      Log.d(TAG, pkgName);
      // The two listed packages are left out of both lists.
      switch (pkgName) {
        case "com.google.android.youtube.tv":
        case "com.lornetec":
          break;
        default:

          mAllList.add(resolveInfo);//读取全部app列表
          // Each kept app appends exactly one flag, so flagList[i] describes mAllList[i]. In add
          // mode, the true of an already stored package is replaced by false. For example, with
          // stored apps at positions 0 and 2 of three, the list is [false, true, false].
          flagList.add(true);
          if (!flag) {
            String storePkgName = sp.getString(pkgName, null);
            if (null != storePkgName) {
              selectAppsList.add(resolveInfo);//读取已选中加入首页app列表
              flagList.remove(flagList.size() - 1);
              flagList.add(false);
            }
          }
          break;
      }
    }
  }

  private void initView() {
    MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 5);
    mAdapter = new AllAppsAdapter(mContext, mAllList, flag, flagList);
    mAdapter.setOnItemClickListener(allClick);
    mRecycler.setLayoutManager(layoutManager);
    mRecycler.addItemDecoration(new SpaceItemDecoration(20, 5));//设置item间隔
    mRecycler.setAdapter(mAdapter);
  }

  private AllAppsAdapter.OnItemClickListener allClick = new AllAppsAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(View view, int position) {

      // The click position indexes mAllList directly, which relies on the adapter showing the apps
      // in the same order.
      ResolveInfo info = mAllList.get(position);
      String pkg = info.activityInfo.packageName;
      String cls = info.activityInfo.name;
      // The phone settings package is redirected to the TV settings main activity.
      if (pkg.equals("com.android.settings")) {
        pkg = "com.android.tv.settings";
        cls = "com.android.tv.settings.MainSettings";
      }


      if (flag) {
        ComponentName componentName = new ComponentName(pkg, cls);
        startActivity(new Intent().setComponent(componentName));
      } else {
        ImageView selectIcon = view.findViewById(R.id.add_item_select_icon);

        String storePkgName = sp.getString(pkg, null);
        SharedPreferences.Editor editor = sp.edit();
        // No stored key means the app is being added, and its row shows the delete icon. An
        // existing key means it is being removed, and its row shows the add icon.
        if (null == storePkgName) {
          editor.putString(pkg, pkg);
          // apply writes to disk in the background, but the in-memory preferences update at once,
          // so the next click reads the new state.
          editor.apply();
          selectIcon.setImageResource(R.drawable.delete_icon);
        } else {
          editor.remove(pkg);
          editor.apply();
          selectIcon.setImageResource(R.drawable.add_icon);
        }

      }
    }
  };

  /**
   * Describes broadcasts for package install, removal and change, matched only for data URIs with
   * the "package" scheme.
   */
  private void initFilter() {

    IntentFilter filter = new IntentFilter();
    filter.addAction("android.intent.action.PACKAGE_ADDED");
    filter.addAction("android.intent.action.PACKAGE_REMOVED");
    filter.addAction("android.intent.action.PACKAGE_CHANGED");
    filter.addDataScheme("package");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

}
