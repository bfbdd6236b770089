/*
 * Concrete article list item binding. The constructor maps six tagged views from the inflated
 * layout into fields, marks the binding fully dirty and requests a rebind. setArticleProperties
 * and invalidateAll set bits in the shared flag word under the instance lock, and executeBindings
 * later takes and clears those bits, reads every property from the current ArticleProperties and
 * writes all views in one pass.
 */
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
 * Concrete binding for one article list item. All view writes happen in executeBindings(), driven by
 * mDirtyFlags.
 */
public class ListItemArticleBindingImpl extends ListItemArticleBinding {
  // bit 0: articleProperties changed, bit 1: full rebind requested
  public long mDirtyFlags = -1L;

  /**
   * Inner layout view taken from slot 1; it is the only target of the card background colour.
   */
  public final ConstraintLayout mboundView1;

  public ListItemArticleBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, collectBindings(bindingComponent, root));
  }

  private static Object[] collectBindings(DataBindingComponent bindingComponent, View root) {
    // Six slots, indices 0 to 5, are filled from the layout's tagged views; the two nulls mean no
    // included layouts and no extra id-to-slot map.
    return ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null);
  }

  private ListItemArticleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are not in parameter order: articleTitle comes from slot 5 and sectionName from slot
    // 4.
    super(bindingComponent, root
            ,(MaterialCardView) bindings[0]
            ,(ShapeableImageView) bindings[2]
            ,(ShapeableImageView) bindings[3]
            ,(MaterialTextView) bindings[5]
            ,(MaterialTextView) bindings[4]
            );
    // Drops the tags the mapping step relied on, now that each view is held in a field.
    this.articleCardView.setTag(null);
    this.articleImage.setTag(null);
    this.articlePlusImage.setTag(null);
    this.articleTitle.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.sectionName.setTag(null);
    // Lets the data binding runtime find this binding again from the root view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Bit 1 makes the first executeBindings() pass write every view, even before setArticleProperties is
        // called.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    // Assigns rather than ORs, because bit 1 alone already forces every view to be written.
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other variable id is not part of this layout and returns false; a value that is not an
    // ArticleProperties throws ClassCastException.
    if (dk.eb.android.app.BR.articleProperties == variableId) {
      setArticleProperties((dk.eb.android.app.news.model.ArticleProperties) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever needs a rebind.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true while any bit is set, for example 0x2 right after construction, until
      // executeBindings clears the word.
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
      // The field is written before the flag is set, so an executeBindings() that takes the lock afterwards sees
      // the new value.
      mDirtyFlags |= 0x1L;
    }
    synchronized(this) {
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags in one locked step, so a setter that runs during the pass sets
      // fresh bits and gets its own rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int articlePropertiesTextColour = 0;
    int articlePropertiesImageVisibility = 0;
    java.lang.String articlePropertiesSectionNameText = null;
    int articlePropertiesCardBackgroundColor = 0;
    // Reads the variable once, so the whole pass uses one object even if the setter replaces it in
    // the meantime.
    dk.eb.android.app.news.model.ArticleProperties articleProperties = mArticleProperties;
    int articlePropertiesPremiumIconVisibility = 0;
    java.lang.String articlePropertiesTitleText = null;

    // The 0x3 mask accepts either bit. After construction the flags are 0x2, and 0x2 & 0x3 = 2;
    // after setArticleProperties they hold 0x1. Both results are nonzero, so the properties are
    // read.
    if ((dirtyFlags & 0x3L) != 0) {



            // With null properties the defaults stay: both colours are 0, which is fully
            // transparent, both visibilities are 0, which is View.VISIBLE, and both texts are
            // null.
            if (articleProperties != null) {
                // read articleProperties.textColour
                articlePropertiesTextColour = articleProperties.getTextColour();
                // read articleProperties.imageVisibility
                articlePropertiesImageVisibility = articleProperties.getImageVisibility();
                // read articleProperties.sectionNameText
                articlePropertiesSectionNameText = articleProperties.getSectionNameText();
                // read articleProperties.cardBackgroundColor
                articlePropertiesCardBackgroundColor = articleProperties.getCardBackgroundColor();
                // read articleProperties.premiumIconVisibility
                articlePropertiesPremiumIconVisibility = articleProperties.getPremiumIconVisibility();
                // read articleProperties.titleText
                articlePropertiesTitleText = articleProperties.getTitleText();
            }
    }
    // Uses the same mask, so every view is written on each pass; there is no per-property dirty
    // check.
    if ((dirtyFlags & 0x3L) != 0) {

            this.articleImage.setVisibility(articlePropertiesImageVisibility);
            this.articlePlusImage.setVisibility(articlePropertiesPremiumIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleTitle, articlePropertiesTitleText);
            this.articleTitle.setTextColor(articlePropertiesTextColour);
            this.mboundView1.setBackground(new ColorDrawable(articlePropertiesCardBackgroundColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionName, articlePropertiesSectionNameText);
            this.sectionName.setTextColor(articlePropertiesTextColour);
    }
  }
}
