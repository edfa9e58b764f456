/*
 * Drives the camera album, the download screen and the big-image viewer on Robolectric, plus the
 * list adapter's load-more footer. The camera from the CameraStandIn rule serves the files on its
 * card folder over HTTP. photo and movie put files on that card with a chosen name and
 * modification time. openAlbum builds the album and waits until its date rows are bound, and cell
 * lays out a row's inner grid so one file cell can be tapped. download builds the download screen
 * from an album selection, and downloadFrom builds it from a hand-made list aimed at a local
 * socket that stalls. Answers arrive on other threads, so waitFor advances both the main looper
 * and real time.
 */
package com.evratix.thinksnsplus.motioncamera.lycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.motioncamera.CameraStandIn;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.motioncamera.LocalVideoPlayerActivity;
import com.evratix.thinksnsplus.motioncamera.model.CameraFileModel;
import com.evratix.thinksnsplus.motioncamera.model.SelectedCameraFileModel;
import com.evratix.thinksnsplus.motioncamera.util.CommonUtil;
import com.evratix.thinksnsplus.motioncamera.view.WzhBaseAdapter;
import com.evratix.thinksnsplus.motioncamera.view.WzhBaseViewHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;


/** The album, the download screen and the photo viewer on the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CameraPhotoVideoActivityTest {
    /**
     * Tests use standIn.camera.host() for URLs and standIn.camera.card as the folder the camera
     * serves.
     */
    @Rule
    public CameraStandIn standIn = new CameraStandIn();

    /**
     * Polls up to 400 rounds, each advancing the looper clock 20 ms and sleeping 20 ms, which is
     * about 8 s in all; the final assert fails the test if the condition never held.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A photo taken by the camera (cmd 1001), dated as given. */
    File photo(String time) throws Exception {
        // Asks the camera to take a photo, and reads the whole answer so the photo exists before
        // the folder is listed.
        try (InputStream in = new URL("http://" + standIn.camera.host() + "/?custom=1&cmd=1001").openStream()) {
            in.readAllBytes();
        }
        // Files already renamed here have digit-only names, so the one containing an underscore is
        // the fresh shot. If none is found, indexing the empty array throws.
        File newest = new File(standIn.camera.card, "CARDV/PHOTO").listFiles((dir, name) -> name.contains("_"))[0];
        // Every non-digit is stripped, so a yyyy-MM-dd HH:mm stamp becomes a 12-digit name plus
        // ".JPG".
        File named = new File(newest.getParentFile(), time.replaceAll("\\D", "") + ".JPG");
        assertTrue(newest.renameTo(named));
        // The modification time is parsed from the same text, and the tests' expected date rows
        // and order follow these times.
        named.setLastModified(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime());
        return named;
    }

    File movie(String time) throws Exception {
        // Movies are written straight to the card as 4096 zero bytes; the download test later
        // checks that size.
        File movie = new File(standIn.camera.card, "CARDV/MOVIE/" + time.replaceAll("\\D", "") + ".MP4");
        movie.getParentFile().mkdirs();
        Files.write(movie.toPath(), new byte[4096]);
        movie.setLastModified(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime());
        return movie;
    }

    CameraPhotoVideoActivity openAlbum() throws InterruptedException {
        CameraPhotoVideoActivity album = Robolectric.buildActivity(CameraPhotoVideoActivity.class).setup().get();
        // The adapter must exist, hold one item per date group, and every group must be attached.
        // cell() reaches rows by child index and needs them all.
        waitFor(() -> album.mCameraListAdapter != null && album.mCameraListAdapter.getItemCount() == album.mFileDateModels.size()
                && album.rvList.getChildCount() == album.mFileDateModels.size());
        return album;
    }

    /** The cell of file i in date row row. */
    static View cell(CameraPhotoVideoActivity album, int row, int i) {
        // The inner grid is measured at 480 px wide with an open height and laid out by hand, so
        // its view holders exist before findViewHolderForAdapterPosition is called.
        RecyclerView grid = album.rvList.getChildAt(row).findViewById(R.id.rv_item_vp_img);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 480, grid.getMeasuredHeight());
        return grid.findViewHolderForAdapterPosition(i).itemView;
    }

    static void clickOk(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(which).performClick();
        // Idles so the button's handler and whatever it starts run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheCameraFilesByDateNewestFirstWithAPlayMarkOnMovies() throws Exception {
        photo("2024-05-01 10:00");
        movie("2024-05-01 11:00");
        photo("2024-05-02 09:00");
        CameraPhotoVideoActivity album = openAlbum();

        // Three files over two days give two groups, and row 0 holds the later day.
        assertEquals(2, album.mFileDateModels.size());
        assertEquals("2024/05/02", ((TextView) album.rvList.getChildAt(0).findViewById(R.id.tv_item_vp_date)).getText().toString());
        assertEquals("2024/05/01", ((TextView) album.rvList.getChildAt(1).findViewById(R.id.tv_item_vp_date)).getText().toString());
        // In the earlier day the 10:00 photo sits at index 0 without the play mark, and the 11:00
        // movie sits at index 1 with it.
        assertEquals(View.GONE, cell(album, 1, 0).findViewById(R.id.iv_vp_play).getVisibility());
        assertEquals(View.VISIBLE, cell(album, 1, 1).findViewById(R.id.iv_vp_play).getVisibility());
        assertEquals(View.VISIBLE, album.rlCpvContent.getVisibility());
        assertEquals(View.GONE, album.llWpNoData.getVisibility());

        // Outside select mode a movie opens the player and a photo the viewer.
        cell(album, 1, 1).performClick();
        // Each click records one started activity, which is popped here before the next click.
        Intent player = shadowOf(album).getNextStartedActivity();
        assertEquals(LocalVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        cell(album, 0, 0).performClick();
        Intent viewer = shadowOf(album).getNextStartedActivity();
        assertEquals(BigImgActivity.class.getName(), viewer.getComponent().getClassName());
    }

    @Test
    public void anEmptyCardShowsTheNoFilePage() throws Exception {
        // No file was created, so the album must switch to its no-data page and hide the content
        // and the select button.
        CameraPhotoVideoActivity album = Robolectric.buildActivity(CameraPhotoVideoActivity.class).setup().get();
        waitFor(() -> album.llWpNoData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, album.rlCpvContent.getVisibility());
        assertEquals(View.GONE, album.tvBaseRight.getVisibility());
    }

    @Test
    public void aSelectedFileIsDeletedOnTheCameraAndTheListReloads() throws Exception {
        File keep = photo("2024-05-01 10:00");
        File gone = movie("2024-05-01 11:00");
        CameraPhotoVideoActivity album = openAlbum();

        // The right title button enters select mode and shows the menu bar with delete and
        // download.
        album.tvBaseRight.performClick();
        assertEquals(View.VISIBLE, album.rlCpvMenu.getVisibility());
        // Cell 0,1 is the movie, because it is later than the photo on the same day; the title
        // then counts one selected file.
        cell(album, 0, 1).performClick();
        assertEquals("已选中1项", album.tvBaseCenterTitle.getText().toString());
        album.ivCpvDelete.performClick();
        // Confirms the delete dialog.
        clickOk(DialogInterface.BUTTON_POSITIVE);

        // Waits for the movie to be gone from the card and for the reloaded list to hold one group
        // with one file, the photo.
        waitFor(() -> !gone.exists() && album.mFileDateModels.size() == 1
                && album.mFileDateModels.get(0).getCameraFileModels().size() == 1);
        assertTrue(keep.exists());
        assertEquals(keep.getName(), album.mFileDateModels.get(0).getCameraFileModels().get(0).getName());
    }

    @Test
    public void aFileWithoutUrlIsRefused() throws Exception {
        photo("2024-05-01 10:00");
        CameraPhotoVideoActivity album = openAlbum();
        // With its URL cleared, the file must be refused in select mode with a toast and must stay
        // out of the selection.
        album.mFileDateModels.get(0).getCameraFileModels().get(0).setUrl(null);
        album.tvBaseRight.performClick();
        // Clears earlier toasts so the latest one comes from this tap.
        ShadowToast.reset();
        cell(album, 0, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无法选择该文件", ShadowToast.getTextOfLatestToast());
        assertTrue(album.mSelectedCameraFileModels.isEmpty());
    }

    /** Selects every file of the album and taps download: the download screen it opens. */
    DownloadCameraFileActivity download() throws Exception {
        CameraPhotoVideoActivity album = openAlbum();
        album.tvBaseRight.performClick();
        // Cells 0 and 1 are the two files on the one date the download tests create.
        cell(album, 0, 0).performClick();
        cell(album, 0, 1).performClick();
        // The system copies the extras when it starts the activity, before the album clears its
        // selection; Robolectric hands the same objects over, so the copy is made here.
        List<CameraFileModel> chosen = new ArrayList<>(album.mSelectedCameraFileModels);
        album.ivCpvDownload.performClick();
        Intent started = shadowOf(album).getNextStartedActivity();
        ((SelectedCameraFileModel) started.getSerializableExtra("selectedCameraFileModel")).setCameraFileModels(chosen);
        return Robolectric.buildActivity(DownloadCameraFileActivity.class, started).setup().get();
    }

    @Test
    public void twoFilesDownloadIntoTheCameraFolderAndTheMediaStore() throws Exception {
        File photo = photo("2024-05-01 10:00");
        File movie = movie("2024-05-01 11:00");
        DownloadCameraFileActivity screen = download();

        // A showing dialog is taken as the end of the downloads; the assertions below check their
        // results.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // File names are appended straight to this folder path.
        String folder = CommonUtil.getCameraFilePath(screen);
        assertTrue(Arrays.equals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(folder + photo.getName()).toPath())));
        assertEquals(4096, new File(folder + movie.getName()).length());
        List<String> stored = new ArrayList<>();
        // Collects each MediaStore insert as its URI plus display name, so a photo must go to the
        // images table and a movie to the video table.
        for (ShadowContentResolver.InsertStatement insert : shadowOf(screen.getContentResolver()).getInsertStatements()) {
            stored.add(insert.getUri() + " " + insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        }
        assertTrue(stored.contains(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + " " + photo.getName()));
        assertTrue(stored.contains(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + " " + movie.getName()));
        // When every file is done, the list is empty and the right button is hidden.
        assertEquals(0, screen.mDownloadFileAdapter.getItemCount());
        assertEquals(View.GONE, screen.tvBaseRight.getVisibility());
    }

    /** The download screen for the named files on a camera that sends the start of the first and then stalls. */
    static DownloadCameraFileActivity downloadFrom(ServerSocket stalled, String... names) throws Exception {
        // Accepts one connection, announces 100000 bytes but sends only four, and never closes.
        // The client's read blocks, so that call stays running.
        new Thread(() -> {
            try {
                Socket socket = stalled.accept();
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\nPART".getBytes());
                socket.getOutputStream().flush();
            } catch (Exception ignored) {
            }
        }).start();
        List<CameraFileModel> files = new ArrayList<>();
        for (String name : names) {
            CameraFileModel file = new CameraFileModel();
            file.setName(name);
            // Every file points at the stalling socket; only the first request is accepted and
            // answered.
            file.setUrl("http://127.0.0.1:" + stalled.getLocalPort() + "/CARDV/MOVIE/" + name);
            files.add(file);
        }
        SelectedCameraFileModel selected = new SelectedCameraFileModel();
        selected.setCameraFileModels(files);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadCameraFileActivity.class)
                .putExtra("selectedCameraFileModel", selected);
        DownloadCameraFileActivity screen = Robolectric.buildActivity(DownloadCameraFileActivity.class, intent).setup().get();
        // The screen records its running okhttp3 calls, and the test needs the first one to exist.
        waitFor(() -> !screen.mDownloadCalls.isEmpty());
        return screen;
    }

    @Test
    public void backDuringADownloadAsksBeforeItCancels() throws Exception {
        // A camera that sends the start of a file and then stalls keeps the download running.
        try (ServerSocket stalled = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            DownloadCameraFileActivity screen = downloadFrom(stalled, "STALLED.MP4");
            okhttp3.Call running = screen.mDownloadCalls.get(0);

            screen.onBackPressed();
            // Declining the confirm dialog must leave the screen open and the download running.
            clickOk(DialogInterface.BUTTON_NEGATIVE);
            assertFalse(screen.isFinishing());
            assertFalse(running.isCanceled());
            screen.onBackPressed();
            // Confirming must cancel the running call and finish the screen.
            clickOk(DialogInterface.BUTTON_POSITIVE);
            assertTrue(running.isCanceled());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void removingRowsWhileTheFirstDownloadsRemovesTheTappedOnes() throws Exception {
        try (ServerSocket stalled = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            DownloadCameraFileActivity screen = downloadFrom(stalled, "A.MP4", "B.MP4", "C.MP4", "D.MP4");
            // Both status icons are looked up before either tap, so D's icon still belongs to its
            // row after B's removal shifts the positions.
            View b = screen.rvList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_item_df_status);
            View d = screen.rvList.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_item_df_status);
            b.performClick();
            // Idles so B's removal is applied before D is tapped.
            shadowOf(Looper.getMainLooper()).idle();
            d.performClick();
            List<String> left = new ArrayList<>();
            for (CameraFileModel file : screen.mDownloadFileAdapter.getListData()) {
                left.add(file.getName());
            }
            // Only the tapped rows B and D are removed, even though D's position moved from 3 to
            // 2.
            assertEquals(Arrays.asList("A.MP4", "C.MP4"), left);
            // Finishes the screen while the first download is still stalled.
            screen.finish();
        }
    }

    @Test
    public void aListFooterFollowsTheRowsAndTheLoadMoreRow() {
        // The home activity only supplies a context and a window for the list.
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            rows.add("row" + i);
        }
        List<String> bound = new ArrayList<>();
        // true turns on the load-more row. loadMoreData only raises mIsLoadingData, so the flag
        // shows whether that row was reached.
        WzhBaseAdapter<String> adapter = new WzhBaseAdapter<String>(rows, R.layout.item_text, true) {
            @Override
            public void updateItemView(WzhBaseViewHolder holder, String data, int position) {
                bound.add(data);
            }

            @Override
            public void onItemClick(View itemView, String data, int position) {
            }

            @Override
            public void loadMoreData() {
                mIsLoadingData = true;
            }
        };
        adapter.addFootView(new View(home));
        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new LinearLayoutManager(home));
        list.setAdapter(adapter);
        home.setContentView(list);
        // A 20000 px tall layout binds all ten rows, the load-more row and the footer in one pass.
        // bound equal to rows proves each data row was bound once and in order.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        assertEquals(rows, bound);
        assertTrue(adapter.mIsLoadingData);

        // The next page arrives: it is appended and the load ends.
        adapter.showLoadStatus(Arrays.asList("row10", "row11"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, rows.size());
        assertFalse(adapter.mIsLoadingData);
    }

    @Test
    public void aFileTheCameraNoLongerHasFailsTheDownload() throws Exception {
        CameraFileModel file = new CameraFileModel();
        file.setName("GONE.MP4");
        // This URL is on the camera host, but no such file was written to its card.
        file.setUrl("http://" + standIn.camera.host() + "/CARDV/MOVIE/GONE.MP4");
        SelectedCameraFileModel selected = new SelectedCameraFileModel();
        selected.setCameraFileModels(new ArrayList<>(Collections.singletonList(file)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadCameraFileActivity.class)
                .putExtra("selectedCameraFileModel", selected);
        ShadowToast.reset();
        DownloadCameraFileActivity screen = Robolectric.buildActivity(DownloadCameraFileActivity.class, intent).setup().get();
        // A missing file must end the screen, with the failure toast as the latest one.
        waitFor(screen::isFinishing);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theViewerPagesBetweenTwoPhotosAndSavesTheCurrentOneOncePermitted() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String url = "http://" + standIn.camera.host() + "/CARDV/PHOTO/";
        // Two real photos on the camera, opened at index 0; the viewer is built from the intent
        // the helper started.
        CommonUtil.goToBigImgActivity(home, Arrays.asList(url + photo("2024-05-01 10:00").getName(), url + photo("2024-05-01 11:00").getName()), 0);
        BigImgActivity viewer = Robolectric.buildActivity(BigImgActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The title reads current page over total, as 1/2 and then 2/2.
        assertEquals("1/2", viewer.tvBaseCenterTitle.getText().toString());
        viewer.vpBiImg.setCurrentItem(1);
        assertEquals("2/2", viewer.tvBaseCenterTitle.getText().toString());
        waitFor(() -> viewer.mCurrentBigImgBitmap != null);

        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        viewer.tvBaseRight.performClick();
        // Saving first asks for storage permission with request code 100.
        assertEquals(100, shadowOf(viewer).getLastRequestedPermission().requestCode);
        // Both permissions denied must give the refusal toast and save nothing.
        viewer.onRequestPermissionsResult(100, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("存储权限被禁止了", ShadowToast.getTextOfLatestToast());

        // With storage mounted and permission granted, the confirm dialog saves the shown photo as
        // one non-empty .jpg file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        viewer.tvBaseRight.performClick();
        viewer.onRequestPermissionsResult(100, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        clickOk(DialogInterface.BUTTON_POSITIVE);
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(CommonUtil.getCameraFilePath(viewer)).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void aNeighbourPageLoadingLaterLeavesTheShownPhotoToSave() throws Exception {
        // Takes the bytes of a real camera photo, so the slow page gets a valid JPEG.
        byte[] jpeg = Files.readAllBytes(photo("2024-05-01 11:00").toPath());
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            CountDownLatch release = new CountDownLatch(1);
            new Thread(() -> {
                try (Socket socket = slow.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // Reads request headers up to the blank line; only after that does the answer
                    // wait for the latch.
                    while (!request.readLine().isEmpty()) {
                    }
                    release.await();
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: image/jpeg\r\nContent-Length: " + jpeg.length + "\r\n\r\n").getBytes());
                    socket.getOutputStream().write(jpeg);
                    socket.getOutputStream().flush();
                    // Holds the connection open a moment so the client reads the whole body before
                    // the socket closes.
                    Thread.sleep(500);
                } catch (Exception ignored) {
                }
            }).start();
            Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            String shown = "http://" + standIn.camera.host() + "/CARDV/PHOTO/" + photo("2024-05-01 10:00").getName();
            // Page 0 loads from the camera, and page 1 from the slow socket, which answers only
            // once released.
            CommonUtil.goToBigImgActivity(home, Arrays.asList(shown, "http://127.0.0.1:" + slow.getLocalPort() + "/NEXT.JPG"), 0);
            BigImgActivity viewer = Robolectric.buildActivity(BigImgActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            waitFor(() -> viewer.mCurrentBigImgBitmap != null);
            // Records the shown photo's bitmap before the neighbour page is allowed to load.
            Bitmap first = viewer.mCurrentBigImgBitmap;
            release.countDown();
            waitFor(() -> viewer.mPhotoViews.get(1).getDrawable() != null);
            // The neighbour finishing later must not replace the bitmap kept for saving the shown
            // page.
            assertSame(first, viewer.mCurrentBigImgBitmap);
        }
    }

    @Test
    public void aNullViewerModelShowsItsToastAndOpensNothing() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A null model must show the missing-image toast and start no activity.
        BigImgActivity.start(home, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
