// Stand-in for the BSImagePicker library (package com.asksira.bsimagepicker; no registry serves it),
// written from the app's calls only: a dialog listing the device's pictures to pick one from.
package com.asksira.bsimagepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Lists the .jpg, .jpeg and .png files under the public Pictures and DCIM folders (sub-folders
 * included, hidden ones skipped), newest first. Tapping one hands Uri.fromFile(file) and this
 * dialog's tag to the parent fragment when it implements OnSingleImageSelectedListener, otherwise
 * to the activity when it does, then closes the dialog. There is no camera; the FileProvider
 * authority given to the Builder is kept in the arguments only.
 */
public class BSImagePicker extends DialogFragment {
    private static final String ARG_FILE_PROVIDER_AUTHORITY = "fileProviderAuthority";

    public interface OnSingleImageSelectedListener {
        void onSingleImageSelected(Uri uri, String tag);
    }

    public static class Builder {
        private final String fileProviderAuthority;

        public Builder(String fileProviderAuthority) {
            this.fileProviderAuthority = fileProviderAuthority;
        }

        public BSImagePicker build() {
            BSImagePicker picker = new BSImagePicker();
            Bundle args = new Bundle();
            args.putString(ARG_FILE_PROVIDER_AUTHORITY, fileProviderAuthority);
            picker.setArguments(args);
            return picker;
        }
    }

    private final List<File> images = new ArrayList<>();
    private final ImageListAdapter adapter = new ImageListAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        int padding = dp(16);
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText("Select an image");
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(padding, padding, padding, padding);
        root.addView(title);

        final TextView empty = new TextView(context);
        empty.setText("Looking for images...");
        empty.setPadding(padding, padding, padding, padding);
        root.addView(empty);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setEmptyView(empty);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageClicked(images.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        // The folders are walked off the main thread; the list fills in when the walk ends.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> found = new ArrayList<>();
                // Images are found here by walking only the public Pictures and DCIM folders on a
                // plain thread, unlike the library, which reads them from MediaStore; in this
                // stub, pictures saved in any other folder never appear in the list.
                collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
                collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found);
                Collections.sort(found, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        return Long.compare(b.lastModified(), a.lastModified());
                    }
                });
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }
                        images.clear();
                        images.addAll(found);
                        adapter.notifyDataSetChanged();
                        empty.setText("No images found");
                    }
                });
            }
        }).start();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // This stub shows an ordinary centred dialog, stretched to full width and 70% of the
            // screen height, unlike the library, which opens the picker as a bottom sheet.
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7f);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    private void onImageClicked(File file) {
        OnSingleImageSelectedListener listener = null;
        if (getParentFragment() instanceof OnSingleImageSelectedListener) {
            listener = (OnSingleImageSelectedListener) getParentFragment();
        } else if (getActivity() instanceof OnSingleImageSelectedListener) {
            listener = (OnSingleImageSelectedListener) getActivity();
        }
        if (listener != null) {
            listener.onSingleImageSelected(Uri.fromFile(file), getTag());
        }
        dismiss();
    }

    private static void collectImages(File dir, List<File> found) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                collectImages(file, found);
            } else {
                String name = file.getName().toLowerCase(Locale.US);
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    found.add(file);
                }
            }
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * One row per file: its name, then its folder and date.
     */
    private class ImageListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public File getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                row.setPadding(dp(16), dp(10), dp(16), dp(10));
                TextView name = new TextView(parent.getContext());
                name.setTextSize(16);
                row.addView(name);
                TextView detail = new TextView(parent.getContext());
                detail.setTextSize(12);
                row.addView(detail);
            }
            File file = getItem(position);
            ((TextView) row.getChildAt(0)).setText(file.getName());
            ((TextView) row.getChildAt(1)).setText(file.getParentFile().getName() + " - "
                    + DateFormat.format("yyyy-MM-dd HH:mm", file.lastModified()));
            return row;
        }
    }
}
