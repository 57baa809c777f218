/*
 * Profile photo viewer with pinch zoom. On every resume the image is loaded through ImageUtils and
 * wrapped in a new PhotoViewAttacher. The edit menu item opens the image picker. A result with
 * request code 5012 is decoded as a downsampled bitmap, saved as the profile image, and shown at
 * once, while home closes the screen.
 */
package pe.jaldevo.netcash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.BindView;

import app.base.BasePresenter;
import app.util.ImageUtils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ProfileImageActivity extends BaseActivity {

    @BindView(R.id.profile_image)
    public ImageView mProfileImage;
    public PhotoViewAttacher photoAttacher;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_profile_image;
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public BasePresenter getLifecycleHandler() {
        return null;
    }

    @Override
    public void setTranslucentActive(boolean active) {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void initScreen() {
        setupToolbarTitleAndIcon(true, "Foto de Perfil",R.drawable.ic_back_white);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        // The picked image arrives as intent.getData(). It is downsampled, stored, and then loaded
        // back into the view, so the new photo shows without waiting for onResume.
        if (requestCode == 5012 && intent != null) {
            ImageUtils.saveProfileImage(ImageUtils.decodeSampledBitmap(this, intent.getData()));
            ImageUtils.loadProfileImage(mProfileImage);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile_image, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (R.id.edit_profile_image == item.getItemId()) {
            openImagePicker();
        } else if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {

        super.onResume();
        ImageUtils.loadProfileImage(mProfileImage);

        // A new attacher is created on each resume after the image is loaded, and update() makes
        // it pick up the newly set drawable.
        photoAttacher = new PhotoViewAttacher(mProfileImage);
        photoAttacher.update();
    }
}
