/*
 * Fills one deal card per TopDealsList entry with images, texts, rating, like icon and verified
 * badge, then wires the card's buttons. Tapping the card, or the get-deal button on a LOCAL_BRAND
 * deal, opens the detail screen with the deal id; the get-deal button on any other deal opens its
 * redirect URL. A like tap marks the row liked and redraws at once, then sends a Volley request
 * whose reply sets the real count and state or restores the previous one. Share and call check
 * permissions through helpers that ask for the permission and return false until it is granted. A
 * single progress dialog field is shared by all rows and is cleared by hidePDialog.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrarex.rajyogmatrimony.DatabaseHandler;
import com.lanrarex.rajyogmatrimony.DealsDashboardActivity;
import com.lanrarex.rajyogmatrimony.MapActivity;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.SingleDealDetailActivity;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.FirstRegistration;
import com.lanrarex.rajyogmatrimony.model.TopDealsList;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopDealsAdapterBrandWise extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    Context context;
    /**
     * Taken from the application singleton when the adapter is built; getView fetches it again if
     * it is null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private List<TopDealsList> top_list;
    /**
     * One field for every row: a second like tap before the first reply replaces the reference, so
     * hidePDialog then dismisses only the newest dialog.
     */
    private ProgressDialog pDialog;
    /**
     * Uses the dashboard activity's class name, so this adapter's logs appear under that tag.
     */
    private static String TAG = DealsDashboardActivity.class.getSimpleName();


    /**
     * Keeps the caller's list reference, so the count and rows follow later changes to that list
     * once notifyDataSetChanged is called.
     */
    public TopDealsAdapterBrandWise(Activity activity, List<TopDealsList> top_list) {
        this.activity = activity;
        this.top_list = top_list;
    }

    @Override
    public int getCount() {
        return top_list.size();
    }

    @Override
    public Object getItem(int location) {
        return top_list.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is looked up on the first call only and reused for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as is; every text, visibility and listener below is set again,
        // so no state from the previous deal remains.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.top_deals_list_brandwise, null);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView DealByThumbnil = (NetworkImageView) convertView.findViewById(R.id.DealByThumbnil);
        NetworkImageView PhotoPath = (NetworkImageView) convertView.findViewById(R.id.PhotoPath);

        final TextView DealId = (TextView) convertView.findViewById(R.id.DealId);
        final TextView DealBy = (TextView) convertView.findViewById(R.id.DealBy);
        TextView Catyegory = (TextView) convertView.findViewById(R.id.Catyegory);
        TextView Offer = (TextView) convertView.findViewById(R.id.Offer);
        TextView OfferText = (TextView) convertView.findViewById(R.id.OfferText);
        final TextView LikeCount = (TextView) convertView.findViewById(R.id.LikeCount);
        final TextView Location = (TextView) convertView.findViewById(R.id.Location);
        final TextView txtContactNo = (TextView) convertView.findViewById(R.id.ContactNo);
        ImageView btnCall = (ImageView) convertView.findViewById(R.id.btnCall);
        // A database handler is made for every row drawn; get(0) needs at least one registration
        // record, and an empty table throws IndexOutOfBoundsException.
        DatabaseHandler db = new DatabaseHandler(activity);
        FirstRegistration firstRegistrationsData = db.getAllFirstRegistration().get(0);
        final String CustomerId = firstRegistrationsData.getCustomerId();

        // The deal id and redirect URL are written into views here and read back later by the
        // click handlers.
        final TextView RedirectURL = (TextView) convertView.findViewById(R.id.RedirectURL);
        Button btnGetDeal = (Button) convertView.findViewById(R.id.btnGetDeal);
        final ImageView btnLocation = (ImageView) convertView.findViewById(R.id.btnLocation);
        final ImageView btnShare = (ImageView) convertView.findViewById(R.id.btnShare);
        final ImageView btnLike = (ImageView) convertView.findViewById(R.id.btnLike);
        final LinearLayout linshare_view = (LinearLayout) convertView.findViewById(R.id.share_view);
        RatingBar Rating = (RatingBar) convertView.findViewById(R.id.Rating);
        final LinearLayout lin_verified = (LinearLayout) convertView.findViewById(R.id.lin_verified);

        final TopDealsList m = top_list.get(position);

        DealByThumbnil.setImageUrl(m.getDealByThumbnil(), imageLoader);
        PhotoPath.setImageUrl(m.getPhotoPath(), imageLoader);
        DealId.setText(m.getDealId());
        DealBy.setText(m.getDealBy());
        Catyegory.setText(m.getCatyegory());
        // The HTML break puts "Off" on its own line, so an offer of "20" shows as "20" above
        // "Off".
        Offer.setText(Html.fromHtml(m.getOffer() + "<br>Off"));
        OfferText.setText(m.getOfferText());
        RedirectURL.setText(m.getRedirectURL());
        txtContactNo.setText(m.getContactNo());
        LikeCount.setText(m.getLikeCount());
        Location.setText(m.getLocation());


        // An empty offer hides the badge instead of showing only "Off".
        if (m.getOffer().equals("")) {
            Offer.setVisibility(View.GONE);
        } else {
            Offer.setVisibility(View.VISIBLE);
        }

        // Only "0" counts as not liked; any other value shows the liked icon.
        if (m.getMyLike().equals("0")) {
            btnLike.setImageResource(R.drawable.unlike);
        } else {
            btnLike.setImageResource(R.drawable.like);
        }

        // Only LOCAL_BRAND deals get the map button; the same check picks the target of the
        // get-deal button.
        if (m.getDealByType().equals("LOCAL_BRAND")) {
            btnLocation.setVisibility(View.VISIBLE);
        } else {
            btnLocation.setVisibility(View.GONE);
        }


        // The rating string must be numeric: "3.5" gives three and a half stars, while an empty or
        // non-numeric value throws NumberFormatException while the row is being drawn.
        Rating.setRating(Float.parseFloat(m.getRating()));


        // Only an exact "Y" shows the verified badge.
        if (m.getIsVerified().equals("Y")) {
            lin_verified.setVisibility(View.VISIBLE);
        } else {
            lin_verified.setVisibility(View.GONE);
        }

        // The map screen receives the address and brand as they are shown in the card's text
        // views.
        btnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent map = new Intent(activity, MapActivity.class);
                map.putExtra("Address", Location.getText().toString());
                map.putExtra("Brand", DealBy.getText().toString());
                activity.startActivity(map);
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // For an offer of "20", this gives "Get 20% off on <brand>, Deal <offer text>"
                // followed by the download line; only the branch for versions below 23 sends it.
                String share = "Get " + m.getOffer() + "% off on " + m.getDealBy() + ", " + "Deal " + m.getOfferText() +
                        "\nDownload near deals https://play.google.com/store/apps/details?id=com.lanrarex.rajyogmatrimony";

                // On API 23 and above, a picture of the card is shared instead of text. Without
                // storage permission, the helper asks for it and this tap shows only a toast, so
                // the user must tap again after granting it.
                if (Build.VERSION.SDK_INT >= 23) {
                    // Share a snapshot of the deal card as an image
                    if (isStoragePermissionGranted()) {
                        if (linshare_view != null) {
                            Bitmap btmp = null;
                            btmp = getBitmapFromView(linshare_view);
                            Intent i = new Intent();
                            i.setAction(Intent.ACTION_SEND);
                            i.setType("image/jpg");
                            // The card bitmap is saved into the device image store and the
                            // resulting content URI is attached as the stream.
                            i.putExtra(Intent.EXTRA_STREAM, Uri.parse(getImageUri(activity, btmp).toString()));
                            i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.lanrarex.rajyogmatrimony");
                            activity.startActivity(Intent.createChooser(i, "Near Deals"));


                        }
                    } else {
                        Toast.makeText(activity, "Cant Share. Please allow storage permission", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // NEW_TASK lets the chooser start as its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_TEXT, share);
                    activity.startActivity(Intent.createChooser(intent, "Near Deals"));
                }


            }
        });


        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The old value is kept so that a failed, rejected or offline request can restore
                // it.
                final String previousLike = m.getMyLike();
                // The row is set to liked and redrawn before the server answers; the reply's
                // "Liked" field then decides the final state, even if the deal was already liked.
                m.setMyLike("1");

                notifyDataSetChanged();

                // Both ids are URL-encoded, so characters such as spaces or ampersands cannot
                // break the query string.
                String webUrl = "https://deals-portal.example/app9/like_deal.php?DealId=" + Uri.encode(m.getDealId()) + "&CustomerId=" + Uri.encode(CustomerId);

                boolean isNetwork = isNetworkAvailable();
                if (isNetwork) {
                    // A new dialog is shown for each request and stored in the shared field, so
                    // hidePDialog can close it later.
                    pDialog = new ProgressDialog(activity);
                    pDialog.setMessage("Loading...");
                    pDialog.show();
                    JsonArrayRequest req = new JsonArrayRequest(webUrl,
                            new Response.Listener<JSONArray>() {
                                @Override
                                public void onResponse(JSONArray response) {
                                    Log.d(TAG, response.toString());

                                    hidePDialog();

                                    // Each object in the reply is handled: Result "S" applies
                                    // TotalLikes, sets the like state from whether Liked is "YES",
                                    // and shows ResultMsg; any other Result restores the old like
                                    // state.
                                    for (int i = 0; i < response.length(); i++) {
                                        try {

                                            JSONObject jsonobject = response.getJSONObject(i);

                                            String Result = jsonobject.getString("Result");
                                            if (Result.equals("S")) {

                                                String TotalLikes = jsonobject.getString("TotalLikes");
                                                m.setLikeCount(TotalLikes);

                                                String Liked = jsonobject.getString("Liked");
                                                if (Liked.equals("YES")) {
                                                    m.setMyLike("1");
                                                } else {
                                                    m.setMyLike("0");
                                                }
                                                notifyDataSetChanged();

                                                String ResultMsg = jsonobject.getString("ResultMsg");
                                                Toast.makeText(activity, ResultMsg, Toast.LENGTH_SHORT).show();

                                            } else {
                                                m.setMyLike(previousLike);
                                                notifyDataSetChanged();
                                            }


                                        } catch (JSONException e) {
                                            // A missing key ends the handling of that object, so
                                            // any changes already made to it stay in place.
                                            e.printStackTrace();
                                        }
                                    }


                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network or server error, the dialog is closed and the row
                            // returns to its old like state.
                            VolleyLog.d(TAG, "Error: " + error.getMessage());

                            hidePDialog();
                            m.setMyLike(previousLike);
                            notifyDataSetChanged();
                        }
                    });

                    // The request goes onto the app-wide queue; both callbacks run later, after
                    // getView has returned.
                    AppController.getInstance().addToRequestQueue(req);

                } else {
                    // With no connection, nothing is sent and the optimistic change is undone at
                    // once.
                    m.setMyLike(previousLike);
                    notifyDataSetChanged();
                    Toast.makeText(activity.getApplicationContext(), "Please check your internet connection...", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // A tap anywhere on the card opens the detail screen for the id shown in the card.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent iptm = new Intent(activity, SingleDealDetailActivity.class);
                iptm.putExtra("DealId", DealId.getText().toString());
                activity.startActivity(iptm);
            }
        });

        // LOCAL_BRAND deals open the in-app detail screen; other deals open their redirect URL in
        // whatever app handles it.
        btnGetDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m.getDealByType().equals("LOCAL_BRAND")) {
                    Intent iptm = new Intent(activity, SingleDealDetailActivity.class);
                    iptm.putExtra("DealId", DealId.getText().toString());
                    activity.startActivity(iptm);
                } else {
                    String url = RedirectURL.getText().toString();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                }
            }
        });

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // An empty contact number makes the call button do nothing.
                if (!txtContactNo.getText().toString().equals("")) {



                    // On API 23 and above, the call is placed only if the permission is already
                    // held; otherwise the helper asks for it and this tap places no call.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (isCallPermissionGranted()) {
                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + txtContactNo.getText().toString()));
                            activity.startActivity(callIntent);
                        }

                    } else {
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + txtContactNo.getText().toString()));
                        activity.startActivity(callIntent);
                    }

                }
            }
        });

        return convertView;
    }


    /**
     * Below API 23, permissions are granted at install, so this returns true. Otherwise it returns
     * true if CALL_PHONE is held, or asks for it with request code 1 and returns false.
     */
    public boolean isCallPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.activity.checkSelfPermission(Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {


                ActivityCompat.requestPermissions((this.activity), new String[]{Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }


    /**
     * Uses the view's measured size, so the view must already have been laid out; a zero width or
     * height makes createBitmap throw IllegalArgumentException.
     */
    public Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }


    /**
     * Inserts the bitmap into the device image store with the title "Title" and returns the path
     * string it gets back, parsed as a URI.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Works the same way as the call check, but for WRITE_EXTERNAL_STORAGE, and also uses request
     * code 1.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {


                ActivityCompat.requestPermissions((this.activity), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }


    /**
     * Safe to call when no dialog is showing; clearing the field makes a second call do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Counts as available only when there is an active network that reports itself connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager conManager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

}
