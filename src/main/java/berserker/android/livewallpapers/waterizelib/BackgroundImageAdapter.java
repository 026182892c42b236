/*
 * Backs the texture picker list with a fixed number of rows, each an image view that an
 * ImageLoader fills from Settings.getTexturePath(position). The row index serves as both item and
 * ID, so it is what the picker returns as the selection. clearImages empties the loader's cache
 * and is called when the picker activity is destroyed.
 */
package berserker.android.livewallpapers.waterizelib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import berserker.android.corelib.ImageLoader;
import berserker.render.Settings;

class BackgroundImageAdapter extends BaseAdapter {

    final IBackgroundPickerActivity activity;
    private LayoutInflater inflater = null;
    private int itemCount = 0;
    public ImageLoader imageLoader;

    public BackgroundImageAdapter(IBackgroundPickerActivity activity, int itemCount) {
        super();

        this.activity = activity;
        this.itemCount = itemCount;

        // The activity is the Context for both inflation and the image loader.
        this.inflater = LayoutInflater.from(activity);
        this.imageLoader = new ImageLoader(activity,
                ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.FIT_CENTER,
                DrawableIds.loading);
    }

    public View bindItemView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Only new rows are inflated, with no parent; recycled rows keep their layout and just
            // get a new image for their position.
            view = this.inflater.inflate(LayoutIds.background_picker_item, null);
        }

        ImageView imageView = (ImageView) view
                .findViewById(ViewIds.background_image);
        this.imageLoader.displayImage(Settings.getTexturePath(position),
                imageView);

        return view;
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindItemView(position, convertView, parent);
    }

    public void clearImages() {
        this.imageLoader.clearCache();
    }

}
