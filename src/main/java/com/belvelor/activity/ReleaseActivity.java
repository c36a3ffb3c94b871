/*
 * Builds a note from typed text and photos, uploading each photo as soon as it is taken or picked
 * and keeping the returned addresses in photos. The list always ends with an empty string that the
 * grid shows as the add tile; new addresses go in just before it, and it is cut off when the note
 * is published. Upload replies arrive tagged FILE and the publish reply tagged DATA, and
 * onRequestSuccess branches on that tag. The launchers are registered in initLauncher, before the
 * views exist, because registerForActivityResult must be called before the activity starts.
 */
package com.belvelor.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvelor.base.BaseActivity;
import com.belvelor.entity.BaseResult;
import com.belvelor.entity.result.DataResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.adapter.PhotoAdapter;
import app.base.AppConfig;
import app.dialog.PhotoPickDialog;
import callback.HttpCallback;
import collection.MapUtils;
import request.HttpRequester;
import util.StringUtils;
import util.ToastUtil;

/** Publishes a note: its text and photos taken or picked (PhotoPickDialog), uploaded first. */
public class ReleaseActivity extends BaseActivity implements HttpCallback {

    public final HttpRequester requester = new HttpRequester(this);
    public final PhotoAdapter adapter = new PhotoAdapter(R.layout.list_item_photo);
    /** Uploaded photo addresses; the empty last one is the add tile. */
    public final List<String> photos = new ArrayList<>();
    public ActivityResultLauncher<String> galleryLauncher;
    public ActivityResultLauncher<Void> cameraLauncher;
    public EditText contentEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    public void initLauncher() {
        // GetContent returns a Uri, or null if the user backs out; TakePicturePreview returns a
        // small Bitmap, or null.
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onPicked);
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), this::onTaken);
    }

    @Override
    public void initViews() {
        initTitleBar(null);
        contentEdit = findViewById(R.id.et_text);
        RecyclerView photoList = findViewById(R.id.rv_photo);
        // Shows three photo tiles per row.
        photoList.setLayoutManager(new GridLayoutManager(this, 3));
        photoList.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onPhotoClick);
        findViewById(R.id.btn_release).setOnClickListener(this::onReleaseClick);
        // Seeds the add tile; onPhotoClick and onReleaseClick both rely on this trailing empty
        // entry.
        photos.add("");
        adapter.setList(photos);
    }

    @Override
    public void loadData() {

    }

    private void onPhotoClick(BaseQuickAdapter adapter, View view, int position) {
        // A tile that already holds an address does nothing, so only the empty add tile opens the
        // picker.
        if (!StringUtils.isEmpty(photos.get(position))) {
            return;
        }
        PhotoPickDialog.newInstance(getSupportFragmentManager(), new PhotoPickDialog.PhotoPickCallback() {
            @Override
            public void onCamera() {
                cameraLauncher.launch(null);
            }

            @Override
            public void onGallery() {
                // Limits the picker to images of any subtype.
                galleryLauncher.launch("image/*");
            }
        });
    }

    private void onPicked(Uri uri) {
        if (uri == null) {
            return;
        }
        // try-with-resources closes the stream, and any open or read failure shows the exception
        // message instead of uploading.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            upload(out.toByteArray());
        } catch (Exception e) {
            ToastUtil.show(this, e.getMessage());
        }
    }

    private void onTaken(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The preview is re-encoded as JPEG at quality 90, which matches the photo.jpg name sent
        // with the upload.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        upload(out.toByteArray());
    }

    /** The photo goes as a multipart part; its reply comes back as FILE. */
    public final void upload(byte[] data) {
        requester.upload("https://api.example/", "api/common/upload", "photo.jpg", data, DataResult.class, HttpEnum.FILE);
    }

    private void onReleaseClick(View view) {
        Map<String, String> params = MapUtils.createParams(3);
        params.put("content", contentEdit.getText().toString());
        // Joins every entry except the trailing add tile with commas, so ["a","b",""] gives "a,b"
        // and a note with no photos sends "".
        params.put("images", TextUtils.join(",", photos.subList(0, photos.size() - 1)));
        params.put("city", AppConfig.city);
        requester.request("https://api.example/", "api/user/addGoods", params, BaseResult.class, HttpEnum.DATA);
    }

    @Override
    public void onRequestSuccess(HttpEnum type, Object data) {
        HttpCallback.super.onRequestSuccess(type, data);
        if (!accepted((BaseResult) data)) {
            return;
        }
        if (type == HttpEnum.FILE) {
            // Inserting at size-1 puts the new address before the add tile, so ["a",""] becomes
            // ["a","b",""].
            photos.add(photos.size() - 1, ((DataResult) data).getData());
            adapter.setList(photos);
        } else {
            ToastUtil.show(this, ((BaseResult) data).getMsg());
            setResult(RESULT_OK);
            finish();
        }
    }
}
