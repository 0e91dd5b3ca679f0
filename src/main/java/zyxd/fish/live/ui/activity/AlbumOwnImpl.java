package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.widget.ImageView;

import java.util.List;

/** The own-album grid's actions: pick and upload photos, draw the grid, preview and delete a photo. */
public interface AlbumOwnImpl {
    void addPhoto(Activity activity);

    void updatePhoto(Activity activity);

    void deletePhoto(Activity activity, ImageView imageView, int index, List<String> photoList);

    void uploadToAliYun(Activity activity, List<String> photoList);

    void uploadToAppServer(Activity activity, List<String> photoList);

    void clickPhoto(Activity activity, ImageView imageView, int index, List<String> photoList);
}
