package dk.eb.android.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.foundation.text.input.internal.f;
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
 * Maps this module's three layouts to their generated bindings. a() lists the further mapper this
 * one depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        // Keys are layout resource ids and values are the codes 1 to 3 used by the switch in b. An
        // unmapped id reads as 0.
        SparseIntArray sparseIntArray = new SparseIntArray(3);
        INTERNAL_LAYOUT_ID_LOOKUP = sparseIntArray;
        sparseIntArray.put(R.layout.activity_main, 1);
        sparseIntArray.put(R.layout.bottomsheet_podcast_player, 2);
        sparseIntArray.put(R.layout.list_item_article, 3);
    }

    @Override
    public final List a() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding b(DataBindingComponent component, View view, int n) {
        int n2 = INTERNAL_LAYOUT_ID_LOOKUP.get(n);
        // A code of 0 or less means this mapper has no binding for the layout, so it returns null.
        if (n2 <= 0) return null;
        // The tag written into the layout identifies its variant. A view without one cannot be
        // matched, so this throws.
        Object object = view.getTag();
        if (object == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (n2) {
            default: {
                break;
            }
            case 3: {
                // Only the variant tag ending in _0 is accepted. Any other tag throws rather than
                // binding against the wrong view map.
                if (!"layout/list_item_article_0".equals(object)) {
                    throw new IllegalArgumentException(f.e(object, "The tag for list_item_article is invalid. Received: "));
                }
                return new ListItemArticleBindingImpl(component, view);
            }
            case 2: {
                if (!"layout/bottomsheet_podcast_player_0".equals(object)) {
                    throw new IllegalArgumentException(f.e(object, "The tag for bottomsheet_podcast_player is invalid. Received: "));
                }
                SparseIntArray sparseIntArray = BottomsheetPodcastPlayerBindingImpl.VIEW_ID_MAP;
                // The array must have a slot for every index VIEW_ID_MAP assigns. Slot 0 holds the
                // root view.
                Object[] objectArray2 = new Object[11];
                // Places each view found under the root at the index the view map gives for its
                // id.
                ViewDataBinding.d(view, objectArray2, sparseIntArray, true);
                // these views are not kept by the binding, only checked for their type
                ConstraintLayout layout6 = (ConstraintLayout)objectArray2[6];
                ConstraintLayout layout9 = (ConstraintLayout)objectArray2[9];
                ConstraintLayout layout8 = (ConstraintLayout)objectArray2[8];
                BottomSheetDragHandleView dragHandle = (BottomSheetDragHandleView)objectArray2[7];
                BottomsheetPodcastPlayerBindingImpl bottomsheetPodcastPlayerBindingImpl = new BottomsheetPodcastPlayerBindingImpl(component, view, (CoordinatorLayout)objectArray2[0], (MaterialTextView)objectArray2[5], (ShapeableImageView)objectArray2[1], (MaterialTextView)objectArray2[3], (PlayerControlView)objectArray2[10], (ShapeableImageView)objectArray2[2], (MaterialTextView)objectArray2[4]);
                // All flag bits are set while the bound views are being prepared.
                bottomsheetPodcastPlayerBindingImpl.pendingFlags = -1L;
                // The plain tags on the bound views are cleared. The binding itself is stored on
                // the root under R.id.dataBinding, so it can be found from the view.
                bottomsheetPodcastPlayerBindingImpl.rootLayout.setTag(null);
                bottomsheetPodcastPlayerBindingImpl.titleText.setTag(null);
                bottomsheetPodcastPlayerBindingImpl.artworkImage.setTag(null);
                bottomsheetPodcastPlayerBindingImpl.subtitleText.setTag(null);
                bottomsheetPodcastPlayerBindingImpl.thumbnailImage.setTag(null);
                bottomsheetPodcastPlayerBindingImpl.durationText.setTag(null);
                view.setTag(androidx.databinding.library.R.id.dataBinding, bottomsheetPodcastPlayerBindingImpl);
                synchronized (bottomsheetPodcastPlayerBindingImpl) {
                    // The flags are written under the binding's own lock before e() is called.
                    bottomsheetPodcastPlayerBindingImpl.pendingFlags = 2L;
                }
                bottomsheetPodcastPlayerBindingImpl.e();
                return bottomsheetPodcastPlayerBindingImpl;
            }
            case 1: {
                if (!"layout/activity_main_0".equals(object)) {
                    throw new IllegalArgumentException(f.e(object, "The tag for activity_main is invalid. Received: "));
                }
                SparseIntArray sparseIntArray = ActivityMainBindingImpl.VIEW_ID_MAP;
                Object[] objectArray3 = new Object[7];
                ViewDataBinding.d(view, objectArray3, sparseIntArray, true);
                // Index 0 is the root CoordinatorLayout. It only has its tag cleared and is not
                // passed to the binding.
                ActivityMainBindingImpl activityMainBindingImpl = new ActivityMainBindingImpl(component, view, (AppBarLayout)objectArray3[2], (FragmentContainerView)objectArray3[5], (PlayerControlView)objectArray3[1], (BottomNavigationView)objectArray3[6], (MaterialToolbar)objectArray3[3], (LinearProgressIndicator)objectArray3[4]);
                activityMainBindingImpl.pendingFlags = -1L;
                ((CoordinatorLayout)objectArray3[0]).setTag(null);
                activityMainBindingImpl.playerControlView.setTag(null);
                view.setTag(androidx.databinding.library.R.id.dataBinding, activityMainBindingImpl);
                synchronized (activityMainBindingImpl) {
                    activityMainBindingImpl.pendingFlags = 2L;
                }
                activityMainBindingImpl.e();
                return activityMainBindingImpl;
            }
        }
        // Reached only for codes outside 1 to 3, which the lookup table never holds.
        return null;
    }

    public static class InnerBrLookup {
        static {
            // Variable id 0 is _all. Ids 1 and 2 name the variables the layouts use.
            SparseArray sparseArray = new SparseArray(3);
            sparseArray.put(0, "_all");
            sparseArray.put(1, "lydMediaItemMeta");
            sparseArray.put(2, "properties");
        }
    }

    public static class InnerLayoutIdLookup {
        static {
            // This is the reverse of the tag check in b: each accepted tag maps to its layout
            // resource id.
            HashMap hashMap = new HashMap(3);
            hashMap.put("layout/activity_main_0", R.layout.activity_main);
            hashMap.put("layout/bottomsheet_podcast_player_0", R.layout.bottomsheet_podcast_player);
            hashMap.put("layout/list_item_article_0", R.layout.list_item_article);
        }
    }
}
