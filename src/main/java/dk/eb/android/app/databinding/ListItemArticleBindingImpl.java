package dk.eb.android.app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import dk.eb.android.app.news.model.ArticleProperties;

/**
 * Concrete binding for one article list item. All view writes happen in a(), driven by
 * mDirtyFlags.
 */
public class ListItemArticleBindingImpl extends ListItemArticleBinding {
  // bit 0: articleProperties changed, bit 1: full rebind requested
  public long mDirtyFlags = -1L;

  public final ConstraintLayout mboundView1;

  public ListItemArticleBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, collectBindings(root));
  }

  private static Object[] collectBindings(View root) {
    // Six slots, read back by fixed index below. The array size and the casts must stay in step.
    Object[] bindings = new Object[6];
    ViewDataBinding.d(root, bindings, null, true);
    return bindings;
  }

  private ListItemArticleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are not in parameter order: titleView comes from slot 5 and sectionNameView from slot
    // 4.
    super(bindingComponent, root
            ,(MaterialCardView) bindings[0]
            ,(ShapeableImageView) bindings[2]
            ,(ShapeableImageView) bindings[3]
            ,(MaterialTextView) bindings[5]
            ,(MaterialTextView) bindings[4]
            );
    this.cardView.setTag(null);
    this.imageView.setTag(null);
    this.thumbnailView.setTag(null);
    this.titleView.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.sectionNameView.setTag(null);
    // Stores this binding on the root view under R.id.dataBinding.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Bit 1 makes the first a() pass write every view, even before setArticleProperties is
        // called.
        mDirtyFlags = 0x2L;
    }
    e();
  }

  @Override
  public boolean c() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setArticleProperties(dk.eb.android.app.news.model.ArticleProperties ArticleProperties) {
    this.mArticleProperties = ArticleProperties;
    synchronized(this) {
      // The field is written before the flag is set, so an a() that takes the lock afterwards sees
      // the new value.
      mDirtyFlags |= 0x1L;
    }
    synchronized(this) {
    }
    e();
  }

  @Override
  public void a() {
    long dirtyFlags = 0;
    // Snapshot and clear in one step. A setter call after this sets bit 0 again for a later pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int articlePropertiesTextColour = 0;
    int articlePropertiesImageVisibility = 0;
    java.lang.String articlePropertiesSectionNameText = null;
    int articlePropertiesCardBackgroundColor = 0;
    dk.eb.android.app.news.model.ArticleProperties articleProperties = mArticleProperties;
    int articlePropertiesPremiumIconVisibility = 0;
    java.lang.String articlePropertiesTitleText = null;

    if ((dirtyFlags & 0x3L) != 0) {



            // If null, the views get the defaults: visibility 0 (View.VISIBLE), colour 0
            // (transparent) and null text.
            if (articleProperties != null) {
                // read articleProperties.textColour
                articlePropertiesTextColour = articleProperties.textColour;
                // read articleProperties.imageVisibility
                articlePropertiesImageVisibility = articleProperties.imageVisibility;
                // read articleProperties.sectionNameText
                articlePropertiesSectionNameText = articleProperties.sectionNameText;
                // read articleProperties.cardBackgroundColor
                articlePropertiesCardBackgroundColor = articleProperties.cardBackgroundColor;
                // read articleProperties.premiumIconVisibility
                articlePropertiesPremiumIconVisibility = articleProperties.premiumIconVisibility;
                // read articleProperties.titleText
                articlePropertiesTitleText = articleProperties.titleText;
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            this.imageView.setVisibility(articlePropertiesImageVisibility);
            this.thumbnailView.setVisibility(articlePropertiesPremiumIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.a(this.titleView, articlePropertiesTitleText);
            this.titleView.setTextColor(articlePropertiesTextColour);
            this.mboundView1.setBackground(new ColorDrawable(articlePropertiesCardBackgroundColor));
            androidx.databinding.adapters.TextViewBindingAdapter.a(this.sectionNameView, articlePropertiesSectionNameText);
            this.sectionNameView.setTextColor(articlePropertiesTextColour);
    }
  }
}
