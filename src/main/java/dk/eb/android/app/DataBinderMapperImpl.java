/*
 * Resolves a layout resource id and a root View to a generated ViewDataBinding in two steps.
 * INTERNAL_LAYOUT_ID_LOOKUP first turns the id into a code from 1 to 3, and then the view's tag
 * must equal that layout's expected tag before the binding is built. getLayoutId goes the other
 * way, from a tag string to a layout id, and convertBrIdToString turns a binding variable id into
 * its name. All three lookup tables are static and are filled once, when their class initializes.
 */
package dk.eb.android.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.media3.ui.PlayerControlView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import dk.eb.android.app.databinding.ActivityMainBindingImpl;
import dk.eb.android.app.databinding.BottomsheetPodcastPlayerBindingImpl;
import dk.eb.android.app.databinding.ListItemArticleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's three layouts to their generated bindings. collectDependencies() lists the further mapper this
 * one depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Only the static block writes this table; every later call just reads it.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        // Keys are layout resource ids and values are the codes 1 to 3 used by the switch in getDataBinder. An
        // unmapped id reads as 0.
        INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_podcast_player, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_article, 3);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id that is not in the table reads as 0 and returns null here without looking at the
        // view. For example, R.layout.activity_main gives 1, and a layout from another module
        // gives null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) return null;
        Object tag = view.getTag();
        // The tag check comes after the id check. So an unmapped layout returns null even when its
        // view has no tag, while a mapped layout whose view has no tag throws.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            // The table only holds the values 1 to 3, so this branch is not taken with the current
            // entries; if it were, it would fall through to return null.
            default: {
                break;
            }
            case 3: {
                // The tag must match exactly. For example, a list_item_article root tagged
                // layout/activity_main_0 throws IllegalArgumentException instead of getting the
                // wrong binding.
                if (!"layout/list_item_article_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for list_item_article is invalid. Received: " + tag);
                }
                return new ListItemArticleBindingImpl(component, view);
            }
            case 2: {
                if (!"layout/bottomsheet_podcast_player_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for bottomsheet_podcast_player is invalid. Received: " + tag);
                }
                return new BottomsheetPodcastPlayerBindingImpl(component, view);
            }
            case 1: {
                if (!"layout/activity_main_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                return new ActivityMainBindingImpl(component, view);
            }
        }
        return null;
    }

    /**
     * None of the layouts is a merge layout, so no binding spans several root views.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0. For example,
        // layout/bottomsheet_podcast_player_0 gives R.layout.bottomsheet_podcast_player, while
        // layout/other_0 gives 0.
        Integer layoutId = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public final String convertBrIdToString(int id) {
        // SparseArray.get returns null for any id other than 0, 1 or 2.
        return InnerBrLookup.sKeys.get(id);
    }

    public static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "mediaMetaData");
            sKeys.put(2, "articleProperties");
        }
    }

    public static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(3);

        static {
            // This is the reverse of the tag check in getDataBinder: each accepted tag maps to its
            // layout resource id.
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/bottomsheet_podcast_player_0", R.layout.bottomsheet_podcast_player);
            sKeys.put("layout/list_item_article_0", R.layout.list_item_article);
        }
    }
}
