/*
 * Shows a folder as a list, with a parent entry, then subfolders, then files. A click on a folder
 * lists that folder in the same activity, and a click on a file ends it with that file's absolute
 * path. The items list and the parent field are rebuilt by each showDirectory call, and
 * onListItemClick relies on both still matching what the adapter shows.
 */
package berserker.android.uilib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import berserker.android.livewallpapers.waterizelib.DrawableIds;
import berserker.android.livewallpapers.waterizelib.LayoutIds;
import berserker.android.livewallpapers.waterizelib.ViewIds;

import com.actionbarsherlock.app.SherlockListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Browses folders from the START_PATH extra: ".." goes up, a folder opens, and a file is
 * returned as the RESULT_PATH extra with RESULT_OK (SELECTION_MODE 0, pick a file).
 */
public class FilePicker extends SherlockListActivity {

	/**
	 * Null at the root, and then no ".." row is shown.
	 */
	private File parent = null;
	/**
	 * The same list object is handed to each new adapter, so list positions and adapter positions
	 * always agree.
	 */
	private final List<File> items = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String startPath = getIntent().getStringExtra("START_PATH");
		// Without START_PATH the listing starts at the file system root.
		showDirectory(new File(startPath != null ? startPath : "/"));
	}

	/**
	 * Lists ".." first when there is a parent, then the folders, then the files, each by name.
	 */
	private void showDirectory(File directory) {
		setTitle(directory.getPath());
		parent = directory.getParentFile();
		items.clear();
		File[] files = directory.listFiles();
		// listFiles gives null for a folder that cannot be read, and that folder then shows only
		// its ".." row.
		if (files != null) {
			items.addAll(Arrays.asList(files));
		}
		// Folders come before files, and within each group names sort by String.compareTo, so case
		// matters: "Zoo" comes before "apple".
		items.sort((a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareTo(b.getName()));
		if (parent != null) {
			// Inserted after sorting so the parent row stays first.
			items.add(0, parent);
		}

		setListAdapter(new ArrayAdapter<File>(this, LayoutIds.file_picker_item, ViewIds.file_picker_item_text, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup group) {
				View view = super.getView(position, convertView, group);
				File file = getItem(position);
				// The parent row shows ".." in place of the parent folder's own name.
				boolean isParent = position == 0 && parent != null;
				((TextView) view.findViewById(ViewIds.file_picker_item_text)).setText(isParent ? ".." : file.getName());
				((ImageView) view.findViewById(ViewIds.file_picker_item_image)).setImageResource(
						file.isDirectory() ? DrawableIds.file_picker_folder : DrawableIds.file_picker_file);
				return view;
			}
		});
	}

	@Override
	protected void onListItemClick(ListView listView, View view, int position, long id) {
		// Position 0 can be the parent folder, and since that is a directory, a click on it goes
		// one level up.
		File file = items.get(position);
		if (file.isDirectory()) {
			showDirectory(file);
		} else {
			Intent data = new Intent();
			// The result is the absolute path even when START_PATH was relative.
			data.putExtra("RESULT_PATH", file.getAbsolutePath());
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}
}
