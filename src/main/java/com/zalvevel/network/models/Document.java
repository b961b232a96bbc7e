package com.zalvevel.network.models;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A kid's document. An electronic document is a form the parent fills in on the web
 * (modified_by_signer once the parent saved it); its file_url comes from the single-document call.
 */
@Data
public class Document implements Serializable {
    String id;
    String title;
    String description;
    String file_url;
    String sender_name;
    String expiry_date;
    String status;
    Boolean electronic;
    Boolean modified_by_signer;

    public boolean isElectronicDocument() {
        return electronic != null && electronic;
    }

    /**
     * The status as text, e.g. "pending_review" gives "Pending review".
     */
    public String humanReadableStatus(Context context) {
        if (TextUtils.isEmpty(status)) return "";
        String text = status.replace('_', ' ').trim();
        return text.isEmpty() ? "" : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    @Data
    public static class Holder implements Serializable {
        Document document;
    }

    @Data
    @EqualsAndHashCode(callSuper = false)
    public static class MultipleHolder extends PaginalResponse implements Serializable {
        ArrayList<Document> documents;

        /**
         * Appends the next page and takes its paging counters.
         */
        public void addLoadedDocuments(MultipleHolder more) {
            documents.addAll(more.getDocuments());
            page = more.getPage();
            perPage = more.getPerPage();
            total = more.getTotal();
        }
    }
}
