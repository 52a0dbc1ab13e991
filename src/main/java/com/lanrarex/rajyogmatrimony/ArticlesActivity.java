/*
 * Shows a list of articles fetched from the server by a GET request that returns a JSON array.
 * onCreate binds the adapter to articlesList, checks connectivity and calls loadInfo. The reply
 * replaces the list's contents with one ArticlesListModel per readable element, shows txtEmpty
 * when none were read and refreshes the adapter. A progress dialog covers the request and is
 * closed on reply, on error or in onDestroy. No login is needed.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.lanrarex.rajyogmatrimony.adapter.ArticlesAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.ArticlesListModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticlesActivity extends AppCompatActivity {
    private static final String TAG = ArticlesActivity.class.getSimpleName();

    private ProgressDialog pDialog;
    ListView LstArticles;
    TextView txtEmpty;
    ArrayList<ArticlesListModel> articlesList = new ArrayList<>();
    ArticlesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Articles");

        txtEmpty = (TextView) findViewById(R.id.txtEmpty);
        LstArticles = (ListView) findViewById(R.id.LstArticles);
        adapter = new ArticlesAdapter(this, articlesList);
        LstArticles.setAdapter(adapter);

        if (isNetworkAvailable()) {
            loadInfo();
        } else {
            Toast.makeText(this, "No network connection...", Toast.LENGTH_SHORT).show();
        }
    }

    public void loadInfo() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        // This JsonArrayRequest constructor, taking only the URL and two listeners, sends a GET
        // with no body.
        JsonArrayRequest jsonReq = new JsonArrayRequest("https://portal.example/app9/getArticlesList.php",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        hidePDialog();
                        // Clearing before adding makes a reload replace the rows rather than
                        // append to them.
                        articlesList.clear();
                        for (int i = 0; i < response.length(); i++) {
                            // The try sits inside the loop, so an element missing ArticleId,
                            // PhotoPath, Heading or ArticleDate is skipped and the rest still
                            // load; five elements with one bad entry give four rows.
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                ArticlesListModel m = new ArticlesListModel();
                                m.setArticleId(obj.getString("ArticleId"));
                                m.setPhotoPath(obj.getString("PhotoPath"));
                                m.setHeading(obj.getString("Heading"));
                                m.setArticleDate(obj.getString("ArticleDate"));
                                articlesList.add(m);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // txtEmpty shows only when no element could be read, which includes an
                        // empty reply array.
                        txtEmpty.setVisibility(articlesList.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the list and txtEmpty are left as they were and only the dialog closes.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                hidePDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes a still-open dialog so its window does not outlive the activity.
        hidePDialog();
        super.onDestroy();
    }

    /**
     * True only when an active network reports itself connected; server reachability is not
     * checked.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
