/*
 * Builds list rows for FetewalaListModel entries with the mangalkaryalay_item layout. Each row
 * loads the entry's photo with Glide and fills business name, mobile number, address, owner name
 * and business details. Every text goes through Html.fromHtml, so markup in the values is rendered
 * rather than shown literally. Rows are reused when the list passes a convertView.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.FetewalaListModel;

import java.util.List;

public class FetewalaListAdapter extends BaseAdapter {
    private Activity activity;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    Context context;
    private LayoutInflater inflater;
    private List<FetewalaListModel> List;

    public FetewalaListAdapter(Activity activity, List<FetewalaListModel> List) {
        this.activity = activity;
        this.List = List;
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public Object getItem(int position) {
        return List.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.mangalkaryalay_item, null);

        // Re-fetches the shared Volley ImageLoader if the field was null; the photo in this row is
        // drawn with Glide instead.
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        ImageView PhotoPath = (ImageView) convertView.findViewById(R.id.PhotoPath);
        FetewalaListModel m = List.get(pos);

        // Both disk and memory caching are disabled, so each bind fetches the photo from its path
        // again. Loading into a recycled ImageView replaces any earlier Glide request on that
        // view, so a scrolled row does not show the old entry's photo.
        Glide.with(activity).load(m.getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(PhotoPath);


        TextView txtOwnerName = (TextView) convertView.findViewById(R.id.txtOwnerName);
        TextView txtMobileNo = (TextView) convertView.findViewById(R.id.txtMobileNo);
        TextView txtAddress = (TextView) convertView.findViewById(R.id.txtAddress);
        TextView txtBusinessName = (TextView) convertView.findViewById(R.id.txtBusinessName);
        TextView txtBusinessDetails = (TextView) convertView.findViewById(R.id.txtBusinessDetails);

        txtBusinessName.setText(Html.fromHtml(m.getBusinessName()));
        // Every field except the business name gets a fixed Marathi label prefix before HTML
        // parsing. A null field is concatenated as the text null, so the row would read the label
        // followed by null.
        txtMobileNo.setText(Html.fromHtml("मोबाईल नं. :  " + m.getMobileNo()));
        txtAddress.setText(Html.fromHtml("पत्ता : " + m.getAddress()));
        txtOwnerName.setText(Html.fromHtml("मालकांचे नाव :  " + m.getOwnerName()));
        txtBusinessDetails.setText(Html.fromHtml("व्यवसायाबद्दल थोडक्यात : " + m.getBusinessDetails()));

        // The same view is returned whether it was inflated or recycled; all five texts and the
        // image were reset above.
        return convertView;
    }

}
