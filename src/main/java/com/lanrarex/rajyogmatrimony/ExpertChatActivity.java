/*
 * One-to-one chat between the logged-in member and the member named by the ChatWithMatriId extra.
 * The header shows the other member's name (ProfileFullName) and photo (photopath). onCreate loads
 * the conversation from the server into an ExpertChatListAdapter; the send button appends the typed
 * text as SENDING, posts it, and marks it SENT when the server accepts it. Messages of the other
 * member have the sender type "EXPERT" (the adapter's name for the other party); the member's own
 * have "MEMBER".
 */
package com.lanrarex.rajyogmatrimony;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.adapter.ExpertChatListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.ExpertChatList;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpertChatActivity extends AppCompatActivity {

    private ProgressDialog pDialog;
    /**
     * Stays empty when the login table has no rows, and that value is then posted as the member's
     * id.
     */
    String LoggedInMatriId = "";
    String ChatWithMatriId, ProfileFullName, photopath;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    RecyclerView RecyclerChat;
    EditText edtChatMessage;
    ExpertChatListAdapter adapter;
    /**
     * The adapter holds this same list, so loadChat and SendChat append to it directly and must
     * then call notifyDataSetChanged.
     */
    ArrayList<ExpertChatList> expertChatListArrayList = new ArrayList<ExpertChatList>();
    /**
     * Scratch reference reused for each row parsed in loadChat; every iteration assigns a new
     * object before adding it.
     */
    ExpertChatList expertChatList;
    DatabaseHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_chat);

        Intent intent = getIntent();
        // Compared with each message's sender_matri_id in loadChat to pick the sender type, and
        // posted as the partner id in both requests.
        ChatWithMatriId = intent.getStringExtra("ChatWithMatriId");
        ProfileFullName = intent.getStringExtra("ProfileFullName");
        photopath = intent.getStringExtra("photopath");

        db = new DatabaseHandler(this);
        // The first stored login row is taken as the logged-in member.
        List<MemberLogin> memberLoginList = db.getAllMemberLogins();
        if (memberLoginList.size() > 0) {
            LoggedInMatriId = memberLoginList.get(0).getMatri_id();
        }

        TextView txtChatWithName = (TextView) findViewById(R.id.txtChatWithName);
        txtChatWithName.setText(ProfileFullName);
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        NetworkImageView ChatWithPhoto = (NetworkImageView) findViewById(R.id.ChatWithPhoto);
        ChatWithPhoto.setImageUrl(photopath, imageLoader);

        RecyclerChat = (RecyclerView) findViewById(R.id.RecyclerChat);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation at the bottom next to the input box.
        layoutManager.setStackFromEnd(true);
        RecyclerChat.setLayoutManager(layoutManager);
        adapter = new ExpertChatListAdapter(expertChatListArrayList);
        RecyclerChat.setAdapter(adapter);

        edtChatMessage = (EditText) findViewById(R.id.edtChatMessage);
        Button btnSendChat = (Button) findViewById(R.id.btnSendChat);
        btnSendChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so text that is empty or only whitespace is ignored and nothing is
                // sent.
                String ChatText = edtChatMessage.getText().toString().trim();
                if (!ChatText.equals("")) {
                    // The box is cleared before the request goes out, so the member can type the
                    // next message at once.
                    edtChatMessage.setText("");
                    SendChat(ChatText);
                }
            }
        });

        if (isNetworkAvailable()) {
            // Cleared before the load so that rows already in the list are not shown twice.
            expertChatListArrayList.clear();
            loadChat();
        } else {
            Toast.makeText(this, "No network connection...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the whole conversation between the two members, oldest first.
     */
    public void loadChat() {
        // The dialog is dismissed by hidePDialog on success, on a network error and in onDestroy.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/app9/getChatMessages.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Hidden before parsing so it goes away even when the reply cannot be
                        // read.
                        hidePDialog();
                        Log.d("Response", response);
                        if (response != null) {
                            try {
                                JSONObject mainObj = new JSONObject(response);
                                JSONArray res = mainObj.getJSONArray("Result");
                                for (int i = 0; i < res.length(); i++) {
                                    JSONObject json = (JSONObject) res.get(i);
                                    expertChatList = new ExpertChatList();
                                    expertChatList.setChatText(json.getString("chat_text"));
                                    // Loaded messages carry no image, so every row gets an empty
                                    // image string.
                                    expertChatList.setChatImage("");
                                    expertChatList.setChatDateTime(json.getString("chat_date"));
                                    // Only messages sent by the partner become EXPERT; every other
                                    // sender, the member included, is MEMBER. Example: when
                                    // chatting with the id in ChatWithMatriId, a row whose sender
                                    // is that id is drawn as EXPERT.
                                    if (json.getString("sender_matri_id").equals(ChatWithMatriId)) {
                                        expertChatList.setSenderType("EXPERT");
                                    } else {
                                        expertChatList.setSenderType("MEMBER");
                                    }
                                    // Rows that come from the server are already stored, so they
                                    // start as SENT.
                                    expertChatList.setStatus("SENT");
                                    expertChatListArrayList.add(expertChatList);
                                }
                            } catch (Exception e) {
                                Log.d("Error.Response", e.toString());
                                Toast.makeText(ExpertChatActivity.this, "Could not load all messages", Toast.LENGTH_SHORT).show();
                            }
                            // Runs after the catch, so when parsing fails partway the rows read
                            // before the error are still shown.
                            adapter.notifyDataSetChanged();
                            if (expertChatListArrayList.size() > 0) {
                                // Guarded because scrolling to position -1 on an empty list is not
                                // allowed.
                                RecyclerChat.scrollToPosition(expertChatListArrayList.size() - 1);
                            }
                        } else {
                            Toast.makeText(ExpertChatActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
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
                // Sent as form fields of the POST body through Volley's getParams.
                params.put("LoggedInMatriId", LoggedInMatriId);
                params.put("ChatWithMatriId", ChatWithMatriId);
                return params;
            }
        };
        // Waits up to 30 seconds per attempt, with Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Shows the message at once as SENDING and posts it; it becomes SENT when the server answers
     * "S", otherwise the server's message is toasted.
     */
    public void SendChat(final String ChatText) {
        // Stamped with the device's local time, formatted with the default locale, because the
        // server has not confirmed it yet.
        final ExpertChatList sending = new ExpertChatList(ChatText, "",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()), "MEMBER", "SENDING");
        // Added before the request so the message appears at once; the row keeps this object so
        // the reply can update it later.
        expertChatListArrayList.add(sending);
        adapter.notifyDataSetChanged();
        RecyclerChat.scrollToPosition(expertChatListArrayList.size() - 1);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/app9/save_chat_message.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        if (response != null) {
                            try {
                                JSONObject json = new JSONObject(response);
                                JSONArray jsonArray = json.getJSONArray("Result");
                                // Only the first element of Result is read for the outcome.
                                JSONObject jSon = (JSONObject) jsonArray.get(0);
                                String Result = jSon.getString("Result");
                                String ResultMsg = jSon.getString("ResultMsg");
                                // Updating the captured sending object changes the right row even
                                // if more messages were added meanwhile.
                                if (Result.equals("S")) {
                                    sending.setStatus("SENT");
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // On any answer other than S the row stays SENDING and the
                                    // server's ResultMsg is shown.
                                    Toast.makeText(ExpertChatActivity.this, ResultMsg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Log.d("Error.Response", e.toString());
                                // A reply that cannot be parsed also leaves the row as SENDING.
                                Toast.makeText(ExpertChatActivity.this, "Message not sent", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ExpertChatActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", error.toString());
                        // A network error leaves the row as SENDING; the text is not put back into
                        // the input box.
                        Toast.makeText(ExpertChatActivity.this, "Message not sent", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("from_id", LoggedInMatriId);
                params.put("to_id", ChatWithMatriId);
                params.put("chat_text", ChatText);
                return params;
            }
        };
        // No retry policy is set here, so Volley's default timeout applies.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing from loadChat so it does not stay attached to the
        // closed activity.
        hidePDialog();
    }

    private void hidePDialog() {
        if (pDialog != null) {
            // Setting the field to null makes a second call, from onDestroy after a reply, do
            // nothing.
            pDialog.dismiss();
            pDialog = null;
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when there is an active network that reports itself connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
