package dk.eb.android.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import dk.eb.android.app.news.model.ArticleProperties;

/**
 * Abstract data binding for one article list item. A subclass must supply setArticleProperties.
 */
public abstract class ListItemArticleBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final MaterialCardView cardView;

  public final ShapeableImageView imageView;

  public final ShapeableImageView thumbnailView;

  public final MaterialTextView titleView;

  public final MaterialTextView sectionNameView;

  /**
   * Has no initializer, so it stays null until assigned.
   */
  public ArticleProperties mArticleProperties;

  public ListItemArticleBinding(DataBindingComponent _bindingComponent, View _root,
      MaterialCardView cardView, ShapeableImageView imageView, ShapeableImageView thumbnailView,
      MaterialTextView titleView, MaterialTextView sectionNameView) {
    super(_bindingComponent, _root);
    this.cardView = cardView;
    this.imageView = imageView;
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
    this.sectionNameView = sectionNameView;
  }

  /**
   * Any implementation is expected to store the value in mArticleProperties.
   */
  public abstract void setArticleProperties(ArticleProperties articleProperties);
}
