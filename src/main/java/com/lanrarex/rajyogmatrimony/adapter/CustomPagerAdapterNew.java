/*
 * Pages a banner carousel. instantiateItem inflates gallery_item, loads the banner's logo URL into
 * a NetworkImageView, shows its brand id, adds the page to the container and returns that page as
 * its key. isViewFromObject and destroyItem both cast the key to LinearLayout, so the root of
 * gallery_item must be a LinearLayout or those calls throw ClassCastException.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.BannerListing;

import java.util.List;
import java.util.Timer;

public class CustomPagerAdapterNew extends PagerAdapter {
    Context mContext;
    Timer Timer;
    LayoutInflater mLayoutInflater;
    private Activity activity;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    private List<BannerListing> Banner_Listing;

    /**
     * The inflater comes from the first argument here. The last argument is used only if the
     * inflater is found null later.
     */
    public CustomPagerAdapterNew(Activity context, List<BannerListing> LstBannerListing, Timer timer, Activity activity) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Banner_Listing = LstBannerListing;
        Timer = timer;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return Banner_Listing.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This is an identity check, because the page view is its own key.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        if (mLayoutInflater == null) {
            mLayoutInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // The page is inflated with attachToRoot false so the container's layout params apply, and
        // it is then added by hand below, as ViewPager expects.
        final View view = mLayoutInflater.inflate(R.layout.gallery_item, container, false);

        if (imageLoader == null) {
            imageLoader = AppController.getInstance().getImageLoader();
        }

        final NetworkImageView imageView = (NetworkImageView)view.findViewById(R.id.imageView);

        final BannerListing Lst = Banner_Listing.get(position);

        imageView.setImageUrl(Lst.getLogo(), imageLoader);

        TextView Reference = (TextView) view.findViewById(R.id.Refrence);

        Reference.setText(Lst.getBrandId());

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the page lets the pager drop pages that move out of its offscreen range.
        container.removeView((LinearLayout) object);
    }
}
