/*
 * RecyclerView adapter that turns each incident holder into a report card. Child name, date of
 * birth and school name are the same for every row, and the incident fields come from each holder.
 * The list and the shared strings are fixed at construction and read again every time a row is
 * bound. drawPhoto loads the photo with Glide and opens PhotoPreviewActivity on tap.
 */
package com.zalvevel.screens.kiosk.siso;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvevel.R;
import com.zalvevel.databinding.ListItemIncidentBinding;
import com.zalvevel.network.models.Incident;
import com.zalvevel.screens.preview.PhotoPreviewActivity;
import com.zalvevel.utils.DateFormatHelper;

import java.util.List;

public class IncidentsAdapter extends RecyclerView.Adapter<IncidentsAdapter.ViewHolder> {

    private final String kidName, schoolName, kidDob;
    /**
     * Kept by reference; both row numbering and getItemCount read its current size.
     */
    private final List<Incident.Holder> incidents;

    IncidentsAdapter(List<Incident.Holder> incidents, String schoolName, String kidName, String kidDob) {
        this.incidents = incidents;
        this.schoolName = schoolName;
        this.kidName = kidName;
        this.kidDob = kidDob;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemIncidentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Incident incident = incidents.get(position).getIncident();
        final Context context = holder.binding.getRoot().getContext();
        final int count = incidents.size();
        // incident number if more than 1
        if (count > 1) {
            holder.binding.incidentIdTv.setVisibility(View.VISIBLE);
            holder.binding.incidentIdTv.setText(context.getString(R.string.screen_incident_report_incident_x_on_n, position + 1, count));
        } else {
            holder.binding.incidentIdTv.setVisibility(View.GONE);
        }
        // name
        holder.binding.incidentNameTv.setText(context.getString(R.string.screen_incident_report_report_from_s, schoolName));
        // general
        holder.binding.childNameValueTv.setText(kidName);
        holder.binding.dobValueTv.setText(kidDob);
        holder.binding.staffPresentValueTv.setText(incident.getStaff_present_name());
        // incident
        holder.binding.natureOfIncidentValueTv.setText(incident.getInjury_nature());
        // The API time is parsed once here for the date and again on the next line for hours and
        // minutes.
        holder.binding.dateValueTv.setText(DateFormatHelper.monthDayYearShort(DateFormatHelper.parseRegularApiDate(incident.getTime())));
        holder.binding.timeValueTv.setText(DateFormatHelper.hoursMinutes(DateFormatHelper.parseRegularApiDate(incident.getTime())));
        holder.binding.additionalDetailsValueTv.setText(incident.getOther_comments());
        holder.binding.firstAidValueTv.setText(incident.getFirst_aid());
        // The notify-parent flag is unboxed into a yes or no string.
        holder.binding.parentNotifiedValueTv.setText(context.getString(incident.getNotify_parent() ? R.string.all_yes : R.string.all_no));
        // photo
        if (incident.getPhoto_url() != null) {
            drawPhoto(holder.binding.additionalDetailsImage, incident, holder.binding.getRoot().getContext());
        } else {
            // Rows are recycled, so a photo view and click listener left by an earlier row must be
            // cleared when this incident has no photo.
            holder.binding.additionalDetailsImage.setVisibility(View.GONE);
            holder.binding.additionalDetailsImage.setOnClickListener(null);
        }
    }

    /**
     * Shows a grey placeholder while loading and a grey colour on error. The click listener
     * captures this incident, so a tap previews this row's own URL.
     */
    private void drawPhoto(ImageView imageView, Incident incident, Context context) {
        Glide.with(context)
                .load(incident.getPhoto_url())
                .placeholder(R.drawable.rect_light_grey)
                .error(R.color.light_grey_bg)
                .into(imageView);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(v -> {
            Intent intent = PhotoPreviewActivity.getIntent(context, incident.getPhoto_url());
            context.startActivity(intent);
        });
    }


    @Override
    public int getItemCount() {
        return incidents.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Reused across binds; onBindViewHolder overwrites every field it sets on each bind.
         */
        ListItemIncidentBinding binding;

        public ViewHolder(ListItemIncidentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
