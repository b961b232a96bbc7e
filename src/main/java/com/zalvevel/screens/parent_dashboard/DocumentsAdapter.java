/*
 * Backs a paged list of documents with a loading row at the end. Binding the last real document
 * while more pages exist posts a "progress" placeholder and asks the Listener to load more. The
 * caller then passes the new full list to updateList, which removes the placeholder, replaces the
 * contents and rebinds. Document rows show a title, a status and a download button that forwards
 * the document to the listener.
 */
package com.zalvevel.screens.parent_dashboard;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.databinding.ListItemDailyActivityProgressBinding;
import com.zalvevel.databinding.ListItemDocumentBinding;
import com.zalvevel.network.models.Document;
import com.zalvevel.utils.CollectionsHelper;

import java.util.ArrayList;
import java.util.List;

public class DocumentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These constants are used only to tell view types apart, so their values just need to differ.
     */
    private final int TYPE_COMMON = 100;
    private final int TYPE_PROGRESS = 200;

    private List<Document> documents;
    private Listener listener;
    private Handler handler;
    private boolean canLoadMore;

    DocumentsAdapter(List<Document> documents, Handler handler, boolean canLoadNext) {
        // The list is copied, so adding and removing the placeholder never changes the caller's
        // list.
        this.documents = new ArrayList<>(documents);
        this.handler = handler;
        this.canLoadMore = canLoadNext;
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A Document whose id is "progress" is the placeholder row that addProgressElement adds.
        if (documents.get(position).getId().equals("progress"))
            return TYPE_PROGRESS;
        else
            return TYPE_COMMON;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_COMMON:
                return new DocsViewHolder(ListItemDocumentBinding
                        .inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case TYPE_PROGRESS:
                return new ProgressViewHolder(ListItemDailyActivityProgressBinding
                        .inflate(LayoutInflater.from(parent.getContext()), parent, false));
            default:
                throw new IllegalArgumentException("Unknown item type");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Document document = documents.get(position);
        // Inserting a row while RecyclerView is binding is not allowed, so the placeholder is
        // posted to the handler. With no handler, loading still starts but no spinner row appears.
        if (shouldLoadMore(position)) {
            if (handler != null) {
                handler.post(this::addProgressElement);
            }

            // shouldLoadMore has already checked that listener is not null.
            listener.loadMore();
        }

        switch (getItemViewType(position)) {
            case TYPE_COMMON:
                drawDocuments((DocsViewHolder) holder, document);
                break;
            case TYPE_PROGRESS:
                // The progress row has nothing to bind.
                break;
        }
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    private void drawDocuments(DocsViewHolder holder, Document document) {
        if (!TextUtils.isEmpty(document.getTitle())) {
            holder.binding.titleTv.setText(document.getTitle());
        } else {
            // A document with a null or empty title shows the generic "document" string.
            holder.binding.titleTv.setText(holder.binding.titleTv.getContext().getString(R.string.screen_parent_dashboard_tab_documents_document));
        }
        holder.binding.statusTv.setText(document.humanReadableStatus(holder.binding.statusTv.getContext()));

        holder.binding.downloadBtn.setOnClickListener(v -> {
            if (listener != null)
                listener.download(document);
        });

    }


    private void addProgressElement() {
        Document progressElement = new Document();
        progressElement.setId("progress");
        documents.add(progressElement);
        // The notify call targets only the new last index, so rows already shown are not rebound.
        notifyItemInserted(documents.size() - 1);
    }

    public void removeProgressElement() {
        // The row is removed only if the last row is the placeholder, so a second call does
        // nothing. For example, with 5 rows ending in the placeholder, the size drops to 4, and
        // index 4 is the removed row.
        if (!CollectionsHelper.isEmpty(documents) && documents.get(documents.size() - 1).getId().equals("progress")) {
            documents.remove(documents.size() - 1);
            notifyItemRemoved(documents.size());
        }
    }

    private boolean shouldLoadMore(int position) {
        // The last row must be a real document. Once the placeholder is appended, the last row is
        // the spinner, so binding it does not start a second load.
        return position == documents.size() - 1 && getItemViewType(position) == TYPE_COMMON && canLoadMore && listener != null;
    }

    void updateList(List<Document> documents, boolean canLoadNext) {
        // The placeholder is removed first, so it cannot stay in the list after the old contents
        // are replaced.
        removeProgressElement();
        this.documents.clear();
        this.documents.addAll(documents);
        // canLoadNext false stops further loadMore calls until a later update sets it again.
        this.canLoadMore = canLoadNext;
        notifyDataSetChanged();
    }

    public class DocsViewHolder extends RecyclerView.ViewHolder {

        ListItemDocumentBinding binding;

        public DocsViewHolder(ListItemDocumentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        ListItemDailyActivityProgressBinding binding;

        public ProgressViewHolder(ListItemDailyActivityProgressBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    interface Listener {
        void download(Document document);

        void loadMore();
    }
}
