/*
 * Shows the camera files picked on the previous screen as a list and downloads them one at a time,
 * always taking the file at the head of the list. initData builds the adapter over the intent's
 * list and starts the first download. Each success removes the head row, adds the saved file to
 * the media store and starts the next download, until an empty list brings up a completion dialog.
 * mDownloadCalls holds the calls in flight so that the back icon, the title-bar cancel button, the
 * back key and each row's status icon can cancel them.
 */
package com.evratix.thinksnsplus.motioncamera.lycamera;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tortetec.util.Util;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.motioncamera.WzhDialogUtil;
import com.evratix.thinksnsplus.motioncamera.interfacew.INormalDialogListener;
import com.evratix.thinksnsplus.motioncamera.model.CameraFileModel;
import com.evratix.thinksnsplus.motioncamera.model.SelectedCameraFileModel;
import com.evratix.thinksnsplus.motioncamera.util.AlbumNotifyHelper;
import com.evratix.thinksnsplus.motioncamera.util.CommonUtil;
import com.evratix.thinksnsplus.motioncamera.util.WzhFormatUtil;
import com.evratix.thinksnsplus.motioncamera.util.WzhUiUtil;
import com.evratix.thinksnsplus.motioncamera.util.network.WzhOkHttp;
import com.evratix.thinksnsplus.motioncamera.util.network.WzhOkHttpManager;
import com.evratix.thinksnsplus.motioncamera.view.AppDialog;
import com.evratix.thinksnsplus.motioncamera.view.WzhBaseAdapter;
import com.evratix.thinksnsplus.motioncamera.view.WzhBaseViewHolder;
import com.evratix.thinksnsplus.motioncamera.view.WzhSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DownloadCameraFileActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    public SwipeRecyclerView rvList;
    @BindView(R.id.srl_list)
    public WzhSwipeRefreshLayout srlList;
    @BindView(R.id.fl_list)
    public FrameLayout flList;

    /**
     * Built in initData; its list is the queue that downloadFile reads from and that both the
     * callbacks and the row click remove from.
     */
    public DownloadFileAdapter mDownloadFileAdapter;
    /**
     * A call is added when its download starts and removed on success or failure, so an empty list
     * means nothing is in flight.
     */
    public List<Call> mDownloadCalls = new ArrayList<>();

    @Override
    public int viewId() {
        return R.layout.recycler_list;
    }

    @Override
    public void initTitleBar() {
        tvBaseCenterTitle.setText("下载");
        tvBaseRight.setVisibility(View.VISIBLE);
        tvBaseRight.setText("取消");
    }

    @Override
    public void initData() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_333333);
        // The launching intent must carry a SelectedCameraFileModel under this key, because the
        // next line dereferences it.
        SelectedCameraFileModel selectedCameraFileModel = ((SelectedCameraFileModel) getIntent().getSerializableExtra("selectedCameraFileModel"));
        final List<CameraFileModel> cameraFileModels = selectedCameraFileModel.getCameraFileModels();
        // A null list stops before the adapter is built. An empty but non-null list still gets an
        // adapter, and the hasList check below then stops before any download.
        if (cameraFileModels == null) {
            WzhUiUtil.showToast("当前没有文件");
            return;
        }
        // The list is fixed for this screen, so pull-to-refresh is turned off.
        srlList.setEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mDownloadFileAdapter = new DownloadFileAdapter(cameraFileModels);
        rvList.setAdapter(mDownloadFileAdapter);
        if (!WzhFormatUtil.hasList(cameraFileModels)) return;
        // Only the first download starts here; each later one is started from the previous success
        // callback.
        downloadFile(cameraFileModels.get(0).getUrl());
    }

    private void cancelAllDownload() {
        if (mDownloadCalls.isEmpty()) return;
        for (Call downloadCall : mDownloadCalls) {
            downloadCall.cancel();
        }
    }

    /**
     * Callers pass only 0, which indexes the oldest call still held; with one download in flight,
     * that is the current one.
     */
    private void cancelOneDownload(int position) {
        if (mDownloadCalls.isEmpty()) return;
        Call call = mDownloadCalls.get(position);
        if (call == null) return;
        call.cancel();
    }

    /**
     * The URL comes from the caller, but the file name comes from the current head of the list.
     * Every caller passes the head's URL, so the two refer to the same file.
     */
    private void downloadFile(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            WzhUiUtil.showToast("无法下载文件");
            return;
        }
        final List<CameraFileModel> cameraFileModels = mDownloadFileAdapter.getListData();
        if (!WzhFormatUtil.hasList(cameraFileModels)) return;
        // Captured so that progress callbacks update this model even after rows around it change.
        final CameraFileModel cameraFileModel = cameraFileModels.get(0);
        final String fileName = cameraFileModel.getName();
        WzhOkHttpManager.getInstance().wzhDownloadFile(downloadUrl,
                CommonUtil.getCameraFilePath(this),
                fileName,
                new WzhOkHttp.OnDownloadFileListener() {

                    @Override
                    public void onDownloadStart(Call call) {
                        // Recorded so that the cancel helpers can reach this call.
                        mDownloadCalls.add(call);
                    }

                    @Override
                    public void onDownloadSuccess(Call call) {
                        if (!mDownloadCalls.isEmpty()) {
                            mDownloadCalls.remove(call);
                        }
                        // The finished head is removed before the next download starts, so get(0)
                        // below is the next file to fetch.
                        cameraFileModels.remove(0);
                        mDownloadFileAdapter.notifyItemRemoved(0);
                        mDownloadFileAdapter.refreshListData(cameraFileModels);
                        if (!cameraFileModels.isEmpty()) {
                            downloadFile(cameraFileModels.get(0).getUrl());
                        } else {
                            // With nothing left to download, the cancel button is hidden.
                            if (tvBaseRight != null) {
                                tvBaseRight.setVisibility(View.GONE);
                            }
                        }
                        // Rebuilds the directory and name that were passed to the download.
                        String filePath = CommonUtil.getCameraFilePath(getAppContext()) + fileName;
                        // Names matching "MOV" or "MP4" are inserted as video, and all other names
                        // as images.
                        if (Util.isMatch(fileName, "MOV") || Util.isMatch(fileName, "MP4")) {
                            AlbumNotifyHelper.insertVideoToMediaStore(getAppContext(), filePath, 0, 0);
                        } else {
                            AlbumNotifyHelper.insertImageToMediaStore(getAppContext(), filePath, 0);
                        }
                        // Checked after the media-store insert, so the last file is registered
                        // before the dialog appears.
                        if (cameraFileModels.isEmpty()) {
                            showDownloadFinishDialog();
                        }
                    }

                    @Override
                    public void onDownloading(Call call, int progress) {
                        // The file being downloaded is always row 0, so only that row is redrawn.
                        cameraFileModel.setDownloadProgress(progress);
                        mDownloadFileAdapter.notifyItemChanged(0);
                    }

                    @Override
                    public void onDownloadFail(Call call) {
                        if (!mDownloadCalls.isEmpty()) {
                            mDownloadCalls.remove(call);
                        }
                        // A failure closes the whole screen, and the remaining files are not
                        // attempted.
                        finish();
                    }
                });
    }

    private void showDownloadFinishDialog() {
        AppDialog appDialog = new AppDialog(this);
        // Both buttons close the screen.
        appDialog.showDialog("下载完成", "好的", "", new AppDialog.OnAppContentListener() {
            @Override
            public void onFirstClick() {
                finish();
            }

            @Override
            public void onSecondClick() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                // The back icon cancels without asking; the right-hand button asks first.
                cancelAllDownload();
                finish();
                break;
            case R.id.tv_base_right:
                showCancelDownloadDialog();
                break;
        }
    }

    private void showCancelDownloadDialog() {
        // With nothing in flight, the screen closes without a prompt.
        if (mDownloadCalls.isEmpty()) {
            finish();
            return;
        }
        WzhDialogUtil.showNormalDialog(this,
                "取消下载",
                "是否取消下载?",
                new INormalDialogListener() {
                    @Override
                    public void onOk() {
                        cancelAllDownload();
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving the screen depends on the dialog's answer.
        showCancelDownloadDialog();
    }

    public class DownloadFileAdapter extends WzhBaseAdapter<CameraFileModel> {

        public DownloadFileAdapter(List<CameraFileModel> listData) {
            super(listData, R.layout.item_download_file);
        }

        @Override
        public void updateItemView(final WzhBaseViewHolder holder, final CameraFileModel cameraFileModel, final int position) {
            ImageView ivIcon = holder.getView(R.id.iv_item_df_icon);
            // Loads the thumbnail, with a placeholder image.
            WzhUiUtil.loadImage(getAppContext(), cameraFileModel.getPhotoUrl(), ivIcon, R.mipmap.uyl_photo);
            ImageView ivPlay = holder.getView(R.id.iv_item_df_play);
            ivPlay.setVisibility(cameraFileModel.isMov() ? View.VISIBLE : View.GONE);
            holder.setText(R.id.tv_item_df_name, cameraFileModel.getName());
            ProgressBar progressBar = holder.getView(R.id.pb_item_df_progress);
            progressBar.setProgress(cameraFileModel.getDownloadProgress());
            holder.setText(R.id.tv_item_df_capacity, cameraFileModel.getFileSize());
            ImageView ivStatus = holder.getView(R.id.iv_item_df_status);
            // The status icon is disabled for models that report isDownload().
            ivStatus.setEnabled(!cameraFileModel.isDownload());
            ivStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's position now: earlier removals move it without a rebind.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // Only the head row has a download in flight, so only it needs cancelling.
                    if (position == 0) {
                        cancelOneDownload(position);
                    }
                    getListData().remove(position);
                    notifyItemRemoved(position);
                    // continue with the file that is now first in the list
                    if (position == 0 && !getListData().isEmpty()) {
                        downloadFile(getListData().get(0).getUrl());
                    }
                    // Removing the last row closes the screen.
                    if (getListData().isEmpty()) {
                        finish();
                    }
                }
            });
        }

        @Override
        public void onItemClick(View itemView, CameraFileModel data, int position) {

        }

        @Override
        public void loadMoreData() {

        }
    }
}
