/*
 * Supplies a swipeable pager of article images, one page per item in the given list, each loaded
 * by URL through the shared Volley image loader. instantiateItem inflates a page, binds its image
 * and adds it to the container. destroyItem removes that same view when the pager discards the
 * page.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.ArticlesListModel;

import java.util.List;
import java.util.Timer;

/**
 * The page count comes from the list passed to the constructor, which is kept by reference.
 */
public class ArticleGalleryAdapter extends PagerAdapter {
    // Declare Variables
    Context mContext;
    LayoutInflater mLayoutInflater;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private List<ArticlesListModel> Banner_Listing;
    private Activity activity;
    int currentPage = 0;
    Timer Timer;
    public ArticleGalleryAdapter(Context context,List<ArticlesListModel> articles) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       this. Banner_Listing=articles;
    }
    @Override
    public int getCount() {

        return Banner_Listing.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the page view itself, so matching is by
        // identity. The cast requires the article_item root to be a LinearLayout.
        return (view == (LinearLayout) object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {


        if (mLayoutInflater == null)
            mLayoutInflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // Inflated with the container for layout parameters but not attached here; the view is
        // added explicitly below.
        View view = mLayoutInflater.inflate(R.layout.article_item, container, false);
        // Locate the ImageView in article_item.xml

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        NetworkImageView thumbNail = (NetworkImageView) view
                .findViewById(R.id.imageView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The image loads asynchronously, so a page can appear before its picture does.
        thumbNail.setImageUrl(Banner_Listing.get(position).getPhotoPath(), imageLoader);


        // Add article_item.xml to ViewPager
        container.addView(view);
        // Returning the view makes it the key that isViewFromObject and destroyItem receive later.
        return view;


    }
    /**
     * The removal casts the key back to LinearLayout, matching what instantiateItem returned.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove article_item.xml from ViewPager
        container.removeView((LinearLayout) object);
    }
}
