/*
 * Lists the bundled textures and returns the tapped row index as PARAM_SELECTION with RESULT_OK.
 * IWaterizeWallpaperOptions receives it and ActivityResultTask stores it as texture_type. The Up
 * button closes the list without a result. The adapter's image cache is cleared when the activity
 * is destroyed.
 */
package berserker.android.livewallpapers.waterizelib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.MenuItem;

public class IBackgroundPickerActivity extends SherlockListActivity implements AdapterView.OnItemClickListener {

    private BackgroundImageAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setup the action bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(StringResourceIds.background_picker_activity_title);
        }

        setContentView(LayoutIds.background_picker_activity);

        // The lite edition offers 3 textures and the full edition 19; this count bounds every
        // position the picker can return.
        adapter = new BackgroundImageAdapter(this, IWaterizeWallpaperService.isLiteEdition() ? 3 : 19);

        ListView listView = getListView();
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Clears the loader cache before dropping the adapter, so cached thumbnails do not outlive
        // the activity.
        if (adapter != null) {
            adapter.clearImages();
            adapter = null;
        }

        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Guards against a click that maps to no row; only a real index finishes the picker with a
        // result.
        if (position != AdapterView.INVALID_POSITION) {
            Intent data = new Intent();
            data.putExtra("PARAM_SELECTION", position);

            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
