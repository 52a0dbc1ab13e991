/*
 * Fills alert rows from AlertsList items: the full name, the member id after a fixed label, the
 * status text, and a button tinted by status. Rows are recycled through convertView, and the
 * inflater is created from the activity on first use.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.model.AlertsList;

import java.util.List;

public class AlertsListAdapter extends BaseAdapter {
    Context context;
    private Activity activity;
    private LayoutInflater inflater;
    private List<AlertsList> List;

    public AlertsListAdapter(Activity activity, List<AlertsList> list) {
        this.activity = activity;
        this.List = list;
    }

    @Override
    public int getCount() {
        return List.size();   }

    @Override
    public Object getItem(int location) {
        return List.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.alerts_list, null);
        // The four views are looked up again on every call, because no holder is cached on the
        // row.
        TextView MemberName=(TextView)convertView.findViewById(R.id.txtMemberName);
        TextView MemberId=(TextView)convertView.findViewById(R.id.txtMemberId);
        TextView Status=(TextView)convertView.findViewById(R.id.txtStatus);
        Button Status1=(Button)convertView.findViewById(R.id.btnStatus);
        AlertsList s=List.get(position);
        MemberName.setText(s.getFullName());
        MemberId.setText("Member Id : "+s.getMemberId());
        Status.setText(s.getStatus());
        // The match is exact and case-sensitive, so only "RED" gives red and any other value, such
        // as "Red", gives green. A null status throws here because equals is called on it.
        if(s.getStatus().equals("RED")){
            Status1.setBackgroundColor(Color.RED);
        }
        else{
            Status1.setBackgroundColor(Color.GREEN);
        }
        return convertView;
    }
}
