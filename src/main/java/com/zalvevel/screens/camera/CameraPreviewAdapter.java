/*
 * Pager adapter that creates one PreviewSlideFragment for each PreviewFileHolder in the list it
 * was given. It keeps a reference to that list and reads its size and items on each call, so later
 * changes to the list show after notifyDataSetChanged.
 */
package com.zalvevel.screens.camera;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CameraPreviewAdapter extends FragmentStatePagerAdapter {
    private final List<PreviewFileHolder> files;

    public CameraPreviewAdapter(FragmentManager fm, List<PreviewFileHolder> files) {
        super(fm);
        this.files = files;
    }

    @Override
    public Fragment getItem(int position) {
        return PreviewSlideFragment.newInstance(files.get(position));
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as removed on each
        // notifyDataSetChanged, so pages are recreated and deleted files drop out.
        return POSITION_NONE;
    }
}
