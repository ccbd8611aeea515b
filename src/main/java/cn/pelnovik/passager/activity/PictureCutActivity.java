package cn.pelnovik.passager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import cn.pelnovik.passager.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 头像选择与裁剪: takes a photo or picks one from the gallery, cuts the centre square out of it,
 * scales it to AVATAR_SIZE pixels and returns it as the Parcelable Bitmap extra "bitmap" with
 * RESULT_OK. Leaving without a picture gives RESULT_CANCELED.
 */
public class PictureCutActivity extends BaseActivity implements View.OnClickListener {

    /** 头像边长(像素) */
    private static final int AVATAR_SIZE = 200;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    @Override
    public int getLayout() {
        return R.layout.activity_picture_cut;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tb_tv.setText(getString(R.string.picture_cut_title));
        findViewById(R.id.btn_take_photo).setOnClickListener(this);
        findViewById(R.id.btn_pick_photo).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_take_photo:
                // Without an output address the camera returns a small picture in extra "data".
                startPicker(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                break;
            case R.id.btn_pick_photo:
                startPicker(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    private void startPicker(Intent intent, int requestCode) {
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, requestCode);
        } else {
            showErrorToast(R.string.picture_no_app);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap picture = null;
        if (requestCode == REQUEST_CAMERA) {
            picture = data.getParcelableExtra("data");
        } else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            picture = decode(data.getData());
        }
        if (picture == null) {
            showErrorToast(R.string.picture_load_fail);
            return;
        }
        Intent result = new Intent();
        result.putExtra("bitmap", cut(picture));
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Reads the picture at a reduced size: the sample size halves it until its shorter side is no
     * more than twice AVATAR_SIZE.
     */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream bounds = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(bounds, null, options);
            if (bounds != null) {
                bounds.close();
            }
            int shorter = Math.min(options.outWidth, options.outHeight);
            int sampleSize = 1;
            while (shorter / (sampleSize * 2) >= AVATAR_SIZE * 2) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            InputStream in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (in != null) {
                in.close();
            }
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 裁剪: the centre square, scaled to AVATAR_SIZE x AVATAR_SIZE.
     */
    private Bitmap cut(Bitmap picture) {
        int side = Math.min(picture.getWidth(), picture.getHeight());
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2,
                (picture.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, AVATAR_SIZE, AVATAR_SIZE, true);
    }
}
