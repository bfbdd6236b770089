/*
 * Abstract data-binding class for one article list item, holding the card, two images, the title
 * and section texts, and a single ArticleProperties variable. inflate() obtains the concrete
 * subclass through the data binding runtime, and that subclass implements setArticleProperties to
 * write the views.
 */
package dk.eb.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import dk.eb.android.app.R;
import dk.eb.android.app.news.model.ArticleProperties;

public abstract class ListItemArticleBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final MaterialCardView articleCardView;

  public final ShapeableImageView articleImage;

  public final ShapeableImageView articlePlusImage;

  public final MaterialTextView articleTitle;

  public final MaterialTextView sectionName;

  /**
   * getArticleProperties returns this value unchanged; it stays null until assigned, for example
   * by setArticleProperties in the subclass.
   */
  public ArticleProperties mArticleProperties;

  public ListItemArticleBinding(DataBindingComponent _bindingComponent, View _root,
      MaterialCardView articleCardView, ShapeableImageView articleImage, ShapeableImageView articlePlusImage,
      MaterialTextView articleTitle, MaterialTextView sectionName) {
    // No observable local fields, so changes inside an ArticleProperties object are not watched;
    // the views change only when the variable is set again or a rebind is forced.
    super(_bindingComponent, _root, 0);
    this.articleCardView = articleCardView;
    this.articleImage = articleImage;
    this.articlePlusImage = articlePlusImage;
    this.articleTitle = articleTitle;
    this.sectionName = sectionName;
  }

  public abstract void setArticleProperties(ArticleProperties articleProperties);

  public ArticleProperties getArticleProperties() {
    return mArticleProperties;
  }

  /**
   * Passes root and attachToRoot through, so a parent ViewGroup can supply layout params without
   * the item being attached to it.
   */
  public static ListItemArticleBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemArticleBinding>inflateInternal(inflater,
        R.layout.list_item_article, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
