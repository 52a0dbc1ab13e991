/*
 * Lists the logged-in member's chat conversations, one row per member chatted with, from the
 * server. Tapping a row opens the chat with that member the way the profile screens do: a paid
 * member goes straight to ExpertChatActivity, any other member watches the rewarded video first.
 * A guest is sent to the login screen.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.adapter.ChatListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.ChatList;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatListActivity extends AppCompatActivity {

    private ProgressDialog pDialog;
    /**
     * An empty string marks a guest; onCreate fills it from the first stored login and tests it to
     * decide whether to redirect.
     */
    String LoggedInMatriId = "";
    ListView LstChatList;
    ChatListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so rows appended by loadInfo appear once
     * notifyDataSetChanged is called.
     */
    ArrayList<ChatList> chatListArrayList = new ArrayList<ChatList>();
    /**
     * Scratch field reused while parsing; each entry still gets its own new ChatList.
     */
    ChatList chatList;
    DatabaseHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Chat");

        db = new DatabaseHandler(this);
        List<MemberLogin> memberLoginList = db.getAllMemberLogins();
        // Only the first stored login is used; an empty table leaves the id empty and leads to the
        // redirect below.
        if (memberLoginList.size() > 0) {
            LoggedInMatriId = memberLoginList.get(0).getMatri_id();
        }

        LstChatList = (ListView) findViewById(R.id.LstChatList);
        adapter = new ChatListAdapter(this, chatListArrayList);
        LstChatList.setAdapter(adapter);
        LstChatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight onto the backing list because no header views are added
                // to this ListView.
                ChatList c = chatListArrayList.get(position);
                SharedPreferences preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
                // The paid status is read from MyPref on every tap, so a change stored elsewhere
                // applies without reopening the list; any other value, including the empty default
                // for a missing key, takes the rewarded-video path.
                String PAID_STATUS = preferences.getString("PAID_STATUS", "");
                if (PAID_STATUS.equals("PAID")) {
                    Intent intent = new Intent(ChatListActivity.this, ExpertChatActivity.class);
                    // FROM_CHAT tells the opened screen that the chat was started from this list.
                    intent.putExtra("TYPE", "FROM_CHAT");
                    intent.putExtra("ChatWithMatriId", c.getMatri_id());
                    intent.putExtra("ProfileFullName", c.getFull_name());
                    intent.putExtra("photopath", c.getPhoto_path());
                    startActivity(intent);
                } else {
                    // This branch sends the same four extras as the paid one, so the
                    // rewarded-video screen receives the same chat partner, name and photo path.
                    Intent intent = new Intent(ChatListActivity.this, RewardedVideoAdActivity.class);
                    intent.putExtra("TYPE", "FROM_CHAT");
                    intent.putExtra("ChatWithMatriId", c.getMatri_id());
                    intent.putExtra("ProfileFullName", c.getFull_name());
                    intent.putExtra("photopath", c.getPhoto_path());
                    startActivity(intent);
                }
            }
        });

        // The guest check runs after the list is wired; a guest is redirected and finish ends this
        // screen without any request being sent.
        if (!LoggedInMatriId.equals("")) {
            if (isNetworkAvailable()) {
                // loadInfo only appends, so the list is cleared first to keep entries from
                // doubling.
                chatListArrayList.clear();
                loadInfo();
            } else {
                // Without a network the screen stays open with an empty list and nothing retries
                // later.
                Toast.makeText(this, "No network connection...", Toast.LENGTH_SHORT).show();
            }
        } else {
            startActivity(new Intent(this, MemberLoginActivity.class));
            finish();
        }
    }

    /**
     * Posts the member id to the chat-list endpoint and appends one ChatList per readable element
     * of the reply's Result array, then refreshes the list. The dialog opened here is closed by
     * hidePDialog on reply, on error, or in onDestroy.
     */
    public void loadInfo() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/app9/getChatList.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is closed before parsing so it goes away even when parsing
                        // fails.
                        hidePDialog();
                        Log.d("Response", response);
                        if (response != null) {
                            try {
                                JSONObject mainObj = new JSONObject(response);
                                // A reply that is not JSON or lacks the Result array falls to the
                                // outer catch, which shows the toast and adds no rows.
                                JSONArray res = mainObj.getJSONArray("Result");
                                for (int i = 0; i < res.length(); i++) {
                                    // The per-entry try skips only the bad entry and logs its
                                    // index; if entry 2 of 5 lacks photo_path, four rows show and
                                    // no toast appears.
                                    try {
                                        JSONObject json = (JSONObject) res.get(i);
                                        chatList = new ChatList();
                                        chatList.setMatri_id(json.getString("matri_id"));
                                        chatList.setFull_name(json.getString("full_name"));
                                        chatList.setLast_message(json.getString("last_message"));
                                        chatList.setLast_seen_date(json.getString("last_seen_date"));
                                        chatList.setPhoto_path(json.getString("photo_path"));
                                        chatListArrayList.add(chatList);
                                    } catch (Exception e) {
                                        Log.e("ChatListActivity", "Skipping chat entry " + i, e);
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("ChatListActivity", "Could not parse chat list", e);
                                Toast.makeText(ChatListActivity.this, "Could not load chats", Toast.LENGTH_SHORT).show();
                            }
                            // Runs after both catches, so whatever entries were parsed still reach
                            // the list.
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(ChatListActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", error.toString());
                        hidePDialog();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("LoggedInMatriId", LoggedInMatriId);
                return params;
            }
        };
        // Each attempt may take up to 30000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog still open when the screen goes away mid-request; the later callback
        // then finds pDialog null.
        hidePDialog();
    }

    /**
     * The null check plus reset lets the reply, the error path and onDestroy each call this
     * without closing the dialog twice.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * True only when an active network reports itself connected; it does not show that the server
     * can be reached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
