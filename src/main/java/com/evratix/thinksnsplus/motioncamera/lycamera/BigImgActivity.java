/*
 * Full-screen gallery that pages through the image URLs in a BigImgModel and lets the user save
 * the image on screen. start puts the model in the intent; initTitleBar reads it back and sets the
 * counter and the save label; initData builds one PhotoView per URL and hands them to a ViewPager
 * adapter that reuses them by position. Glide loads each page, and a listener draws the result
 * into mCurrentBigImgBitmap, which the save button passes through a permission request and then a
 * confirm dialog.
 */
package com.evratix.thinksnsplus.motioncamera.lycamera;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evratix.baseproject.widget.photoview.PhotoView;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.motioncamera.WzhDialogUtil;
import com.evratix.thinksnsplus.motioncamera.interfacew.INormalDialogListener;
import com.evratix.thinksnsplus.motioncamera.model.BigImgModel;
import com.evratix.thinksnsplus.motioncamera.util.CommonUtil;
import com.evratix.thinksnsplus.motioncamera.util.WzhAppUtil;
import com.evratix.thinksnsplus.motioncamera.util.WzhUiUtil;
import com.evratix.thinksnsplus.motioncamera.util.network.WzhFileUtil;
import com.evratix.thinksnsplus.motioncamera.view.WzhBigImgViewpager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class BigImgActivity extends BaseActivity {
    @BindView(R.id.vp_bi_img)
    public WzhBigImgViewpager vpBiImg;
    @BindView(R.id.pb_bi_img)
    public ProgressBar pbBiImg;

    public BigImgModel mBigImgModel;
    /**
     * Index-aligned with mImgList: page i always shows mPhotoViews.get(i), which is created once
     * and re-added whenever the pager rebuilds that page.
     */
    public List<PhotoView> mPhotoViews = new ArrayList<>();
    public List<String> mImgList;
    // 当前图片的bitmap
    public Bitmap mCurrentBigImgBitmap;

    /**
     * A null model shows a toast and never launches; otherwise the model travels under the key
     * bigModelModel, which initTitleBar reads.
     */
    public static void start(Context act, BigImgModel model) {
        if(model==null){
            WzhUiUtil.showToast("图片不存在");
            return;
        }
        WzhAppUtil.startActivity(act, BigImgActivity.class, null, null, new String[]{"bigModelModel"}, new Serializable[]{model});
    }

    @Override
    public int viewId() {
        return R.layout.activity_big_img;
    }

    @Override
    public void initData() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_333333);
        // With no list, no pages or adapter are created and the pager stays empty.
        if(mImgList==null){
           return;
        }
        for(int i=0;i<mImgList.size();i++){
            PhotoView view = new PhotoView(BigImgActivity.this);
            mPhotoViews.add(view);
        }
        vpBiImg.setAdapter(new BigImgActivity.BigImgPagerPager());
        vpBiImg.setOnPageChangeListener(mPageChangeListener);
        // Opens on the page the caller chose; mBigImgModel is non-null here because mImgList was
        // taken from it.
        vpBiImg.setCurrentItem(mBigImgModel.getPosition());
    }

    public ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The counter is one-based: position 2 of 5 images reads 3/5.
            tvBaseCenterTitle.setText((position + 1) + "/" + mImgList.size());
            // Cleared first so a save tapped before the new page loads gets the cannot-save toast
            // rather than the previous page's image.
            mCurrentBigImgBitmap = null;
            // Loads the page again only to capture its bitmap; the result goes into the same
            // PhotoView the adapter uses.
            Glide.with(BigImgActivity.this)
                    .load(mImgList.get(position))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves the failure to Glide's normal handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Copies the drawable into a bitmap of its intrinsic size: ARGB_8888
                            // keeps transparency, and RGB_565 is used for opaque images at half
                            // the bytes per pixel, e.g. 1000x800 takes 3.2 MB versus 1.6 MB.
                            Bitmap bitmap = Bitmap.createBitmap(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), resource.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                            // 把图片画到bitmap上
                            Canvas canvas = new Canvas(bitmap);
                            resource.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            resource.draw(canvas);
                            mCurrentBigImgBitmap = bitmap;
                            // Returning false lets Glide still put the image into the target view.
                            return false;
                        }
                    }).into(mPhotoViews.get(position));

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every click; only the right-hand text then starts the save
        // flow.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_base_right:
                requestStore();
                break;

        }
    }

    @Override
    public void initTitleBar() {
        mBigImgModel = (BigImgModel) getIntent().getSerializableExtra("bigModelModel");
        if (mBigImgModel != null) {
            mImgList = mBigImgModel.getImgList();
            // The title starts one-based from the model position and shows 0 as the total when
            // there is no list; onPageSelected rewrites it in the same format.
            tvBaseCenterTitle.setText(mBigImgModel.getPosition() + 1 + "/" + (mImgList == null ? "0" : mImgList.size()));
            tvBaseRight.setText("保存");
        }
    }

    /**
     * Pager adapter that serves the prebuilt PhotoViews instead of inflating new ones, so each
     * view object is its own page key.
     */
    public class BigImgPagerPager extends PagerAdapter {
        private BigImgPagerPager() {
        }

        @Override
        public int getCount() {
            return mImgList == null ? 0 : mImgList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity check works because instantiateItem returns the view itself as the page
            // object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            PhotoView view = mPhotoViews.get(position);
            RequestOptions options = new RequestOptions();
            // A failed load shows the uyl_photo image.
            options.error(R.mipmap.uyl_photo);
            Glide.with(BigImgActivity.this).load(mImgList.get(position)).apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Bitmap bitmap = Bitmap.createBitmap(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), resource.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                    // 把图片画到bitmap上
                    Canvas canvas = new Canvas(bitmap);
                    resource.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    resource.draw(canvas);
                    // Neighbour pages load too; only the shown page's image is the one to save.
                    if (position == vpBiImg.getCurrentItem()) mCurrentBigImgBitmap = bitmap;
                    // The spinner is hidden after the first successful load of any page and is not
                    // shown again.
                    pbBiImg.setVisibility(View.GONE);
                    return false;
                }
            }).into(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the PhotoView stays in mPhotoViews and its image is
            // requested again when the page comes back.
            container.removeView((View) object);
        }
    }

    /**
     * 请求存储权限
     */
    private void requestStore() {
        // Request code 100 must match the PermissionSuccess and PermissionFail handlers below,
        // which PermissionGen picks by that code.
        PermissionGen.needPermission(this,
                100,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE});

    }

    @PermissionSuccess(requestCode = 100)
    public void storeSuccess() {
        showSaveToAlbumDialog();
    }

    @PermissionFail(requestCode = 100)
    public void storeFail() {
        WzhUiUtil.showToast("存储权限被禁止了");
    }

    private void showSaveToAlbumDialog() {
        // Null while the shown page is still loading or has failed, so saving is refused.
        if (mCurrentBigImgBitmap == null) {
            WzhUiUtil.showToast("无法保存图片");
            return;
        }
        WzhDialogUtil.showNormalDialog(BigImgActivity.this, "保存图片", "是否保存图片?", new INormalDialogListener() {
            @Override
            public void onOk() {
                // The file name is the current time in milliseconds, and the folder comes from
                // CommonUtil.getCameraFilePath.
                WzhFileUtil.saveImgFile(CommonUtil.getCameraFilePath(BigImgActivity.this), +System.currentTimeMillis() + "", mCurrentBigImgBitmap);
                WzhUiUtil.showToast("图片已保存");
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
