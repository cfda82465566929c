/*
 * Turns a list of team members into rows that show a name and a time. TeamFragment writes the
 * items list directly, replacing or appending to it, and then calls notifyDataSetChanged. Each row
 * inflates item_partner_member and holds its two text views in TeamViewHolder.
 */
package com.calverio.freeback.ui.promote.team;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.R;
import com.calverio.freeback.model.bean.TeamMemberEntity;
import com.calverio.lib.common.MiscUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.TeamViewHolder> {
    /**
     * The list is public and can be replaced from outside. Whoever changes it must call
     * notifyDataSetChanged afterwards.
     */
    public List<TeamMemberEntity> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull TeamViewHolder viewHolder, int i) {
        TeamMemberEntity entity = items.get(i);
        // The user name goes through MiscUtils.maskString before it is shown.
        MiscUtils.setTextOrEmpty(viewHolder.nameView, MiscUtils.maskString(entity.getUserName()));
        MiscUtils.setTextOrEmpty(viewHolder.timeView, entity.getCreateTime());
    }

    @NonNull
    @Override
    public TeamViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_partner_member, viewGroup, false);
        return new TeamViewHolder(item);
    }

    @Override
    public int getItemCount() {
        // Guards against items being set to null from outside, which the public field allows.
        return items != null ? items.size() : 0;
    }

    /**
     * Looks up the name and time views once per inflated row so that binding does not search for
     * them again.
     */
    class TeamViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView nameView;
        AppCompatTextView timeView;

        public TeamViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }
}
