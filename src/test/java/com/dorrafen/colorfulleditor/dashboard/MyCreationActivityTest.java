/*
 * Robolectric tests for the creations grid, which lists the files in the external output
 * directory. Setup writes three 40x20 JPEGs there. The tests check that the grid shows one cell
 * per file and that tapping a cell opens the viewer with its position and the full path list. Each
 * cell's delete icon removes both the file and the cell, and the empty-state text replaces the
 * grid when no files are left or the folder is missing. Pausing and resuming rebuilds the list
 * from disk.
 */
package com.dorrafen.colorfulleditor.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrafen.colorfulleditor.R;
import com.dorrafen.colorfulleditor.TestUtil;
import com.dorrafen.colorfulleditor.utils.StringUtil;
import com.dorrafen.colorfulleditor.utils.Util;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    private File folder;

    @Before
    public void makeCreations() throws Exception {
        folder = new File(Util.getExternalDirectoryPath(RuntimeEnvironment.getApplication()));
        for (String name : new String[]{"one.jpg", "two.jpg", "three.jpg"}) {
            TestUtil.writeJpeg(new File(folder, name), 40, 20);
        }
    }

    /**
     * Measuring and laying out the grid at 480x800 creates its cells so they can be found and
     * clicked.
     */
    private static RecyclerView grid(MyCreationActivity creations) {
        RecyclerView grid = creations.findViewById(R.id.rv_save_image_list);
        grid.measure(480, 800);
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    private static void deleteCell(MyCreationActivity creations, int position) {
        // The position is the index of a laid-out child cell, and its delete icon is clicked
        // directly.
        grid(creations).getChildAt(position).findViewById(R.id.iv_delete_icon).performClick();
    }

    @Test
    public void gridListsCreationsAndATapOpensTheViewer() {
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        RecyclerView grid = grid(creations);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, creations.findViewById(R.id.tv_no_creation).getVisibility());

        grid.getChildAt(1).performClick();
        Intent viewer = shadowOf(creations).getNextStartedActivity();
        assertEquals(ImageDisplayActivity.class.getName(), viewer.getComponent().getClassName());
        // The tapped cell's index travels as the start position, next to the full path list.
        assertEquals(1, viewer.getIntExtra(StringUtil.CURRENT_IMAGE_POSITION, -1));
        ArrayList<String> paths = Parcels.unwrap(viewer.getParcelableExtra(StringUtil.SAVED_IMAGES));
        assertEquals(3, paths.size());
        assertTrue(paths.get(1).startsWith(folder.getPath()));
    }

    @Test
    public void deletingRemovesFileAndCellAndTheLastShowsNoCreation() {
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // The path is captured before deleting, because the list shifts once the item is removed.
        String middle = creations.imageList.get(1);
        deleteCell(creations, 1);
        assertFalse(new File(middle).exists());
        assertEquals(2, grid(creations).getAdapter().getItemCount());
        assertFalse(creations.imageList.contains(middle));

        // Deleting child 1 and then child 0 empties the two remaining cells without indexing past
        // the end.
        deleteCell(creations, 1);
        deleteCell(creations, 0);
        assertEquals(0, folder.list().length);
        assertEquals(View.GONE, creations.findViewById(R.id.rv_save_image_list).getVisibility());
        assertEquals(View.VISIBLE, creations.findViewById(R.id.tv_no_creation).getVisibility());
    }

    @Test
    public void emptyOrMissingFolderShowsNoCreation() {
        // The files go first, because File.delete does not remove a non-empty directory. This
        // leaves no folder at all.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, creations.findViewById(R.id.tv_no_creation).getVisibility());
        assertEquals(View.GONE, creations.findViewById(R.id.rv_save_image_list).getVisibility());
    }

    @Test
    public void comingBackListsTheFolderAgainWithoutDuplicates() {
        ActivityController<MyCreationActivity> controller = Robolectric.buildActivity(MyCreationActivity.class).setup();
        new File(folder, "one.jpg").delete();
        // After a file is removed, pause and resume must rescan the folder. A count of 2, not 5,
        // shows the list is cleared before refilling.
        controller.pause().resume();
        assertEquals(2, grid(controller.get()).getAdapter().getItemCount());

        TestUtil.click(controller.get().findViewById(R.id.ib_back));
        assertTrue(controller.get().isFinishing());
    }
}
