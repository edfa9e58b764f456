/*
 * Shows the photos and videos stored on the camera, grouped by date, and lets the user select
 * items to download or delete. loadData asks CommandUtil for the file list. On success,
 * setAlbumVideoData sorts the list off the UI thread, groups it into FileDateModel entries that
 * each own a CameraPVAdapter, sorts the groups, and hands them to CameraListAdapter, which nests
 * one four-column grid per date. Selection state is shared through mIsSelectFile and two selection
 * lists: CameraPVAdapter clicks fill them and cancelSelect empties them. Deletion sends one
 * command per file through chained callbacks and then reloads the list.
 */
package com.evratix.thinksnsplus.motioncamera.lycamera;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.motioncamera.LocalVideoPlayerActivity;
import com.evratix.thinksnsplus.motioncamera.WzhDialogUtil;
import com.evratix.thinksnsplus.motioncamera.interfacew.INormalDialogListener;
import com.evratix.thinksnsplus.motioncamera.model.CameraFileModel;
import com.evratix.thinksnsplus.motioncamera.model.FileDateModel;
import com.evratix.thinksnsplus.motioncamera.model.SelectedCameraFileModel;
import com.evratix.thinksnsplus.motioncamera.util.CommonUtil;
import com.evratix.thinksnsplus.motioncamera.util.WzhAppUtil;
import com.evratix.thinksnsplus.motioncamera.util.WzhFormatUtil;
import com.evratix.thinksnsplus.motioncamera.util.WzhUiUtil;
import com.evratix.thinksnsplus.motioncamera.util.command.CommandModel;
import com.evratix.thinksnsplus.motioncamera.util.command.CommandUtil;
import com.evratix.thinksnsplus.motioncamera.util.command.HttpCommand;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.ICameraFileListener;
import com.evratix.thinksnsplus.motioncamera.view.WzhBaseAdapter;
import com.evratix.thinksnsplus.motioncamera.view.WzhBaseViewHolder;
import com.evratix.thinksnsplus.motioncamera.view.WzhLoadPagerView;
import com.evratix.thinksnsplus.motioncamera.view.WzhLoadUi;
import com.evratix.thinksnsplus.motioncamera.view.WzhSwipeRefreshLayout;
import com.evratix.thinksnsplus.motioncamera.view.WzhWaitDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CameraPhotoVideoActivity extends BaseActivity implements WzhLoadUi.ILoadUiListener {
    @BindView(R.id.rv_list)
    public SwipeRecyclerView rvList;
    @BindView(R.id.srl_list)
    public WzhSwipeRefreshLayout srlList;
    @BindView(R.id.fl_list)
    public FrameLayout flList;
    @BindView(R.id.iv_cpv_download)
    public ImageView ivCpvDownload;
    @BindView(R.id.iv_cpv_delete)
    public ImageView ivCpvDelete;
    @BindView(R.id.rl_cpv_menu)
    public RelativeLayout rlCpvMenu;
    @BindView(R.id.ll_wp_no_data)
    public LinearLayout llWpNoData;
    @BindView(R.id.rl_cpv_content)
    public RelativeLayout rlCpvContent;

    /**
     * Attached to flList in initData with this activity as listener; every path through loadData
     * ends by calling loadDataFinish on it.
     */
    public WzhLoadUi mWzhLoadUi;

    public CameraListAdapter mCameraListAdapter;
    /**
     * Latest file list from the camera; null until the first successful fetch and replaced by
     * reference on each later success.
     */
    public List<CameraFileModel> mCameraFileModels;
    /**
     * Files picked for download or deletion. delete() consumes this list from the front, removing
     * one file per successful command, so it shrinks while a delete runs.
     */
    public List<CameraFileModel> mSelectedCameraFileModels = new ArrayList<>();
    /**
     * Follows the same add and remove calls as mSelectedCameraFileModels but is not consumed by
     * delete(), so after the last deletion it still holds every deleted file and is used to drop
     * them from mCameraFileModels.
     */
    public List<CameraFileModel> mTempCameraFileModels = new ArrayList<>();
    /**
     * One entry per date group; cleared and rebuilt by setAlbumVideoData and passed by reference
     * to CameraListAdapter.
     */
    public List<FileDateModel> mFileDateModels = new ArrayList<>();

    /**
     * True while in selection mode; CameraPVAdapter.onItemClick reads it to choose between
     * toggling a selection and opening the file.
     */
    public boolean mIsSelectFile;

    @Override
    public int viewId() {
        return R.layout.activity_camera_pv;
    }

    @Override
    public void initData() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_333333);
        mWzhLoadUi = new WzhLoadUi(this);
        mWzhLoadUi.addLoadView(flList, this);
    }

    @Override
    public WzhLoadPagerView.LoadTaskResult loadResult() {
        return WzhLoadPagerView.LoadTaskResult.SUCCESS;
    }

    @Override
    public void initSuccess() {
        // Switches between the empty-data view and the content based on mCameraFileModels, and
        // turns off pull-to-refresh on srlList.
        boolean hasData = WzhFormatUtil.hasList(mCameraFileModels);
        llWpNoData.setVisibility(hasData ? View.GONE : View.VISIBLE);
        rlCpvContent.setVisibility(hasData ? View.VISIBLE : View.GONE);
        srlList.setEnabled(false);
    }

    @Override
    public void initTitleBar() {
        tvBaseCenterTitle.setText("相机相册");
        tvBaseRight.setText("选择");
    }

    @Override
    public void loadData() {
        // The adapter is still null on the first load, so no wait dialog appears then; later
        // reloads, such as after a delete, show one, and both callbacks hide it again.
        if (mCameraListAdapter != null) {
            WzhWaitDialog.showDialog(this);
        }
        CommandUtil.getCameraFile(new ICameraFileListener() {
            @Override
            public void cameraFileFail() {
                // The null checks cover a failure before any successful load; otherwise the shown
                // groups are emptied, the Select button is hidden and selection mode is left.
                if (mCameraListAdapter != null && mFileDateModels != null && mCameraFileModels != null) {
                    mCameraFileModels.clear();
                    mFileDateModels.clear();
                    mCameraListAdapter.refreshListData(mFileDateModels);
                }
                llWpNoData.setVisibility(View.VISIBLE);
                rlCpvContent.setVisibility(View.GONE);
                WzhWaitDialog.hideDialog();
                tvBaseRight.setVisibility(View.GONE);
                srlList.setRefreshing(false);
                cancelSelect();
                mWzhLoadUi.loadDataFinish();
            }

            @Override
            public void cameraFileSuccess(List<CameraFileModel> cameraFileModels, List<CameraFileModel> pictureFileModels, List<CameraFileModel> videoFileModels) {
                // Only the combined list is kept; the separate picture and video lists are ignored
                // here.
                mCameraFileModels = cameraFileModels;
                setAlbumVideoData(mCameraFileModels);
            }
        });
    }

    @Override
    @OnClick({R.id.iv_cpv_download, R.id.iv_cpv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cpv_download:
                downloadFile();
                break;
            case R.id.iv_cpv_delete:
                deleteCameraFile();
                break;
            case R.id.tv_base_right:
                // The flag is flipped first, and selectCameraFile and cancelSelect then set it
                // explicitly to true or false.
                mIsSelectFile = !mIsSelectFile;
                if (mIsSelectFile) {
                    selectCameraFile();
                } else {
                    cancelSelect();
                }
                break;
        }
    }

    /**
     * 选中文件
     */
    private void selectCameraFile() {
        mIsSelectFile = true;
        tvBaseRight.setText("取消");
        tvBaseCenterTitle.setText("选择文件");
        rlCpvMenu.setVisibility(View.VISIBLE);
        // The pop_in animation is attached as the menu becomes visible.
        rlCpvMenu.setAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in));
    }

    /**
     * 取消选中文件
     */
    private void cancelSelect() {
        mIsSelectFile = false;
        tvBaseRight.setText("选择");
        tvBaseCenterTitle.setText("相机相册");
        // The pop_out animation is attached just before the menu is hidden.
        rlCpvMenu.setAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_out));
        rlCpvMenu.setVisibility(View.GONE);
        mSelectedCameraFileModels.clear();
        mTempCameraFileModels.clear();
        // Clears each selected flag and refreshes only that cell, using the position stored when
        // it was selected, so checkmarks vanish without rebuilding the grids.
        for (FileDateModel mFileDateModel : mFileDateModels) {
            for (CameraFileModel mCameraFileModel : mFileDateModel.getCameraFileModels()) {
                if (mCameraFileModel.isSelectImg()) {
                    mCameraFileModel.setSelectImg(false);
                    mFileDateModel.getWzhBaseAdapter().notifyItemChanged(mCameraFileModel.getPosition());
                }
            }
        }
    }

    private void downloadFile() {
        if (mSelectedCameraFileModels.isEmpty()) {
            WzhUiUtil.showToast("请选择图片或视频");
            return;
        } else {
            // The selection is wrapped in a SelectedCameraFileModel and passed as a Serializable
            // extra under the key "selectedCameraFileModel", then selection mode is left.
            SelectedCameraFileModel selectedCameraFileModel = new SelectedCameraFileModel();
            selectedCameraFileModel.setCameraFileModels(mSelectedCameraFileModels);
            WzhAppUtil.startActivity(this, DownloadCameraFileActivity.class, null, null, new String[]{"selectedCameraFileModel"}, new Serializable[]{selectedCameraFileModel});
            cancelSelect();
        }

    }

    private void deleteCameraFile() {
        if (mSelectedCameraFileModels.isEmpty()) {
            WzhUiUtil.showToast("请选择图片或视频");
            return;
        } else {
            // The confirmation text includes the number of selected files.
            WzhDialogUtil.showNormalDialog(this, "删除文件", "是否删除所选的" + mSelectedCameraFileModels.size() + "张图片/视频?", new INormalDialogListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onOk() {
                    WzhWaitDialog.showDialog(CameraPhotoVideoActivity.this);
                    // Starts the delete chain with the first selected file; each success callback
                    // moves on to the next one.
                    delete(mSelectedCameraFileModels.get(0));
                    tvBaseCenterTitle.setText("选择文件");
                }
            });
        }
    }

    /**
     * Sends one delete command for the file's fpath. On success, the file leaves
     * mSelectedCameraFileModels and the method recurses on the new head. Once the list is empty,
     * the status of that last command decides the outcome: status 0 removes every file in
     * mTempCameraFileModels from mCameraFileModels and reloads through loadData; any other status
     * shows a toast and leaves selection mode. Example: selecting A, B and C runs delete(A), then
     * delete(B), then delete(C), and the status from C is the one checked.
     */
    private void delete(final CameraFileModel cameraFileModel) {
        CommandUtil.deleteOneFile(this, cameraFileModel.getFpath(), new HttpCommand.IHttpCommandListener() {
            @Override
            public void onSuccess(final CommandModel cm) {
                mSelectedCameraFileModels.remove(cameraFileModel);
                if (!WzhFormatUtil.hasList(mSelectedCameraFileModels)) {
                    WzhWaitDialog.hideDialog();
                    if (cm.getStatus() == 0) {
                        mCameraFileModels.removeAll(mTempCameraFileModels);
                        mSelectedCameraFileModels.clear();
                        mTempCameraFileModels.clear();
                        loadData();
                    } else {
                        WzhUiUtil.showToast("无法删除该文件");
                        mSelectedCameraFileModels.clear();
                        mTempCameraFileModels.clear();
                        cancelSelect();
                    }
                } else {
                    delete(mSelectedCameraFileModels.get(0));
                }
            }
        });
    }

    private void setAlbumVideoData(final List<CameraFileModel> cameraFileList) {
        srlList.setRefreshing(false);
        // If WzhFormatUtil.hasList rejects the list, loading finishes without touching the
        // existing groups.
        if (!WzhFormatUtil.hasList(cameraFileList)) {
            WzhWaitDialog.hideDialog();
            mWzhLoadUi.loadDataFinish();
            return;
        }

        tvBaseRight.setVisibility(View.VISIBLE);
        mFileDateModels.clear();
        // The files are sorted with CameraFileModel's own ordering on a worker thread, grouped on
        // the UI thread, then the groups are sorted on a second worker thread before binding on
        // the UI thread.
        new Thread() {
            @Override
            public void run() {
                Collections.sort(cameraFileList);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Group files by date, using a CameraFileModel carrying only the date as key
                        Map<CameraFileModel, List<CameraFileModel>> cameraFileModelListMap = new HashMap<>();
                        // The current group key starts with no date. A new key object is made
                        // whenever a file's non-empty date differs from the key's date, and files
                        // with an empty date join the current group. Example: dates d1, d1, empty,
                        // d2 produce two keys, one for d1 holding the first three files and one
                        // for d2 holding the last file.
                        CameraFileModel tempFileModel = new CameraFileModel();

                        for (CameraFileModel cameraFileModel : cameraFileList) {
                            String date = cameraFileModel.getFileDate();
                            if (!TextUtils.isEmpty(date) && !date.equals(tempFileModel.getFileDate())) {
                                tempFileModel = new CameraFileModel();
                                tempFileModel.setFileDate(date);
                            }

                            // Gets the group's list or creates it, then stores it under the key.
                            List<CameraFileModel> cameraFileModels_temp = cameraFileModelListMap.get(tempFileModel);
                            if (cameraFileModels_temp == null) {
                                cameraFileModels_temp = new ArrayList<>();
                            }
                            cameraFileModels_temp.add(cameraFileModel);
                            cameraFileModelListMap.put(tempFileModel, cameraFileModels_temp);
                        }
                        // HashMap iteration order is unspecified, which is why mFileDateModels is
                        // sorted afterwards.
                        Set<CameraFileModel> keySet = cameraFileModelListMap.keySet();
                        FileDateModel mFileDateModel;
                        for (CameraFileModel k : keySet) {
                            mFileDateModel = new FileDateModel();
                            mFileDateModel.setDate(k.getFileDate());
                            mFileDateModel.setCameraFileModels(cameraFileModelListMap.get(k));
                            // Each group gets its own grid adapter built over that group's list.
                            mFileDateModel.setWzhBaseAdapter(new CameraPVAdapter(mFileDateModel.getCameraFileModels()));
                            mFileDateModels.add(mFileDateModel);
                        }
                        new Thread() {
                            @Override
                            public void run() {
                                // Orders the groups with FileDateModel's own ordering before they
                                // are shown.
                                Collections.sort(mFileDateModels);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The first time, this builds the outer adapter and its
                                        // layout manager; later it refreshes the existing adapter
                                        // with the same list.
                                        if (null == mCameraListAdapter) {
                                            mCameraListAdapter = new CameraListAdapter(mFileDateModels);
                                            rvList.setLayoutManager(new LinearLayoutManager(getAppContext()));
                                            rvList.setAdapter(mCameraListAdapter);
                                        } else {
                                            mCameraListAdapter.refreshListData(mFileDateModels);
                                        }
                                        mWzhLoadUi.loadDataFinish();
                                        WzhWaitDialog.hideDialog();
                                    }
                                });
                            }
                        }.

                                start();
                    }
                });
            }
        }.

                start();

    }

    /**
     * Outer list adapter with one row per date, showing the date and a grid of that date's files;
     * it has no click or load-more behaviour.
     */
    public class CameraListAdapter extends WzhBaseAdapter<FileDateModel> {

        public CameraListAdapter(List<FileDateModel> listData) {
            super(listData, R.layout.item_video_photo2);
        }

        @Override
        public void updateItemView(WzhBaseViewHolder holder, FileDateModel data, int position) {
            holder.setText(R.id.tv_item_vp_date, data.getDate());
            RecyclerView rv_item_vp_img = holder.getView(R.id.rv_item_vp_img);
            // Reuses the grid adapter stored on the group, so selection flags and stored positions
            // persist across rebinds; a new four-column GridLayoutManager is set each time.
            CameraPVAdapter wzhBaseAdapter = (CameraPVAdapter) data.getWzhBaseAdapter();
            rv_item_vp_img.setLayoutManager(new GridLayoutManager(getAppContext(), 4));
            rv_item_vp_img.setAdapter(wzhBaseAdapter);
        }

        @Override
        public void loadMoreData() {

        }

        @Override
        public void onItemClick(View view, FileDateModel data, int position) {

        }
    }

    /**
     * Grid adapter for one date's files: it draws thumbnails and handles a tap as either a
     * selection toggle or opening the file.
     */
    public class CameraPVAdapter extends WzhBaseAdapter<CameraFileModel> {
        /**
         * Reused holder for the single URL passed to the full-size image viewer.
         */
        public List<String> mPhotoUrls = new ArrayList<String>();

        public CameraPVAdapter(List<CameraFileModel> listData) {
            super(listData, R.layout.item_video_photo);
        }

        @Override
        public void updateItemView(WzhBaseViewHolder holder, CameraFileModel data, int position) {
            ImageView iv_vp_img = holder.getView(R.id.iv_vp_img);
            RequestOptions options = new RequestOptions();
            // Shows the uyl_photo placeholder when the thumbnail fails to load.
            options.error(R.mipmap.uyl_photo);
            Glide.with(CameraPhotoVideoActivity.this.getAppContext()).load(data.getPhotoUrl()).apply(options).into(iv_vp_img);
            ImageView iv_vp_play = holder.getView(R.id.iv_vp_play);
            // The play badge appears only when isMov is true; the check mark reflects isSelectImg.
            iv_vp_play.setVisibility(data.isMov() ? View.VISIBLE : View.GONE);
            ImageView iv_vp_selected = holder.getView(R.id.iv_vp_selected);
            iv_vp_selected.setVisibility(data.isSelectImg() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onItemClick(View view, CameraFileModel data, int position) {
            String url = data.getUrl();
            // Files without a URL can be neither selected nor opened.
            if (TextUtils.isEmpty(url)) {
                WzhUiUtil.showToast("无法选择该文件");
                return;
            }

            if (mIsSelectFile) {
                data.setSelectImg(!data.isSelectImg());
                // Stores the cell position so cancelSelect can refresh this exact cell later.
                data.setPosition(position);
                notifyItemChanged(position);
                // Keeps both selection lists in step, and the title shows the running count.
                if (data.isSelectImg()) {
                    mSelectedCameraFileModels.add(data);
                    mTempCameraFileModels.add(data);
                } else {
                    mSelectedCameraFileModels.remove(data);
                    mTempCameraFileModels.remove(data);
                }
                tvBaseCenterTitle.setText("已选中" + mSelectedCameraFileModels.size() + "项");
            } else {
                // Outside selection mode, a file with isMov set opens in the local video player;
                // any other file opens in the image viewer at index 0.
                if (data.isMov()) {
                    LocalVideoPlayerActivity.start(CameraPhotoVideoActivity.this.getAppContext(), data);
                } else {
                    mPhotoUrls.clear();
                    mPhotoUrls.add(url);
                    CommonUtil.goToBigImgActivity(CameraPhotoVideoActivity.this, mPhotoUrls, 0);
                }
            }
        }

        @Override
        public void loadMoreData() {

        }
    }
}
