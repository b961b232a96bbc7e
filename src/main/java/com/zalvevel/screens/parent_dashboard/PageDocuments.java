/*
 * Fragment that shows a list of documents and a card for stepping through electronic documents,
 * with upload and download actions. Its state lives in two view models scoped to the host
 * activity; onCreateView builds the binding, subscribes to their LiveData, and redraws views
 * whenever values change. Tapping an electronic document opens WebPageActivity for a result, which
 * onActivityResult reports back to the view model. A document download asks for storage permission
 * first and then hands the document to the shared view model, while uploads start from a popup
 * menu.
 */
package com.zalvevel.screens.parent_dashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;
import com.zalvevel.R;
import com.zalvevel.base.BaseFragment;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.FragmentDocumentsBinding;
import com.zalvevel.network.models.Document;
import com.zalvevel.screens.webpage.WebPageActivity;
import com.zalvevel.utils.CameraAvailabilityHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.IntentsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.ViewHelpers;

import java.util.HashMap;
import java.util.List;

public class PageDocuments extends BaseFragment
{
    /**
     * Request code that ties the WebPageActivity result back to the check in onActivityResult.
     */
    static final int REQUEST_PARENT_E_DOCUMENT = 9075;

    
    private FragmentDocumentsBinding binding;
    private PageDocumentsVM viewModel;
	private ParentDashboardActivitySharedVM sharedViewModel;
    /**
     * Both dialogs are created in setVmObservers during onCreateView, so onDestroyView relies on
     * that having run first.
     */
    private ProgressDialog loadingDialog;
    private ProgressDialog uploadingDialog;

    


    public static PageDocuments newInstance() { return new PageDocuments(); }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Both view models are obtained from the activity, not the fragment, so their state
        // outlives this fragment's view.
        this.viewModel = ViewModelProviders.of(requireActivity()).get(PageDocumentsVM.class);
		this.sharedViewModel = ViewModelProviders.of(requireActivity()).get(ParentDashboardActivitySharedVM.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework attaches the returned root to the
        // container itself.
        this.binding = FragmentDocumentsBinding.inflate(inflater, container, false);
        setUpViews();
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        // Dismissing here keeps either dialog from staying on screen after the view that drives it
        // is gone.
        this.loadingDialog.dismiss();
        this.uploadingDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for the electronic-document page are handled here; RESULT_E_DOC_SUBMITTED
        // is treated as a submission and RESULT_E_DOC_SAVED as a save, and any other result code,
        // including a cancel, does nothing. Both branches read extras from data, so those results
        // must carry keyDocumentId and keyDocumentName.
        if (requestCode == REQUEST_PARENT_E_DOCUMENT)
        {
            switch (resultCode)
            {
                case WebPageActivity.RESULT_E_DOC_SUBMITTED:
                    ToastsHelper.showCustom(getContext(),
                            getString(R.string.screen_parent_dashboard_tab_documents_doc_submitted, data.getStringExtra("keyDocumentName")),
                            InfoMessageView.Type.SUCCESS);
                    this.viewModel.eDocSubmitted(data.getStringExtra("keyDocumentId"));
                    break;


                case WebPageActivity.RESULT_E_DOC_SAVED:
                    ToastsHelper.showCustom(getContext(),
                            getString(R.string.screen_parent_dashboard_tab_documents_doc_saved, data.getStringExtra("keyDocumentName")),
                            InfoMessageView.Type.SUCCESS);
                    this.viewModel.eDocSaved(data.getStringExtra("keyDocumentId"));
            }
        }
    }




    private void setUpViews()
    {
        setVmObservers();
        setUpRecyclerView();
        setOnClickListeners();
    }


    private void setVmObservers()
    {
        // The dialog is created once per view and only shown or dismissed by the observer; a null
        // value counts as not loading.
        this.loadingDialog = ProgressDialogsHelper.create(getContext(), R.string.progress_dialogs_loading);
        this.viewModel.getIsLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if ( isLoading != null && isLoading)
            {
                loadingDialog.show();
            }
            else
            {
                loadingDialog.dismiss();
            }
        });

        this.uploadingDialog = ProgressDialogsHelper.create(getContext(), R.string.progress_dialogs_uploading);
        this.viewModel.getIsUploading().observe(getViewLifecycleOwner(), isUploading -> {
            if ( isUploading != null && isUploading)
            {
                uploadingDialog.show();
            }
            else
            {
                uploadingDialog.dismiss();
            }
        });


        // Null values are skipped, so the list and progress bar keep their last state.
        this.viewModel.getIsLoadingDocs().observe(getViewLifecycleOwner(), isLoadingDocs -> {
            if ( isLoadingDocs != null )
            {
                drawDocsLoadingState(isLoadingDocs);
            }
        });
	    // Any emission stops the pull-to-refresh spinner; the value itself is ignored.
	    this.viewModel.getShouldStopSwipeLoading().observe(getViewLifecycleOwner(), o -> this.binding.swipeRefreshLayout.setRefreshing(false));


        this.viewModel.getDocumentUploaded().observeEvent(getViewLifecycleOwner(), o -> {
            ToastsHelper.showCustom(getContext(), getString(R.string.screen_parent_dashboard_tab_documents_doc_uploaded), InfoMessageView.Type.SUCCESS);
        });




        // The card and its title heading are shown or hidden together; a null value leaves them
        // unchanged.
        this.viewModel.getAreElectronicDocsEnabled().observe(getViewLifecycleOwner(), shouldShowEDocuments -> {
            if ( shouldShowEDocuments != null )
            {
                ViewHelpers.setVisibility(shouldShowEDocuments ? View.VISIBLE : View.GONE, this.binding.eDocCardView, binding.eDocDocumentsTitleTv);
            }
        });
        // The value pairs the document list with a flag saying whether more pages can be loaded.
        this.viewModel.getDocsOfKid().observe(getViewLifecycleOwner(), documentsAndHasMore -> {
            if ( documentsAndHasMore != null )
            {
                drawDocuments(documentsAndHasMore.getFirst(), documentsAndHasMore.getSecond());
            }
        });
        this.viewModel.getElectronicDocPosition().observe(getViewLifecycleOwner(), position -> {
            if ( position != null )
                {
                this.binding.eDocPositionTv.setText(String.valueOf(position));
            }
        });
        this.viewModel.getElectronicDocsCount().observe(getViewLifecycleOwner(), count -> {
            if ( count != null )
            {
                this.binding.eDocCountTv.setText(getString(R.string.screen_parent_dashboard_tab_documents_of_n, count));

                // A positive count also tells the shared view model that the current kid has
                // electronic documents. For example, a count of 3 sets the "of 3" text, hides the
                // empty view and shows the container, while 0 does the opposite and skips the
                // shared call.
                if ( count > 0 )
                {
                    this.binding.eDocEmptyView.setVisibility(View.GONE);
                    this.binding.eDocContainer.setVisibility(View.VISIBLE);
                    this.sharedViewModel.electronicDocsAdded(this.viewModel.getCurrentKidId());
                }
                else
                {
                    this.binding.eDocEmptyView.setVisibility(View.VISIBLE);
                    this.binding.eDocContainer.setVisibility(View.GONE);
                }
            }
        });
        this.viewModel.getElectronicDoc().observe(getViewLifecycleOwner(), this::drawElectronicDocument);

        // Only documents with a non-empty file URL start a download; others are ignored without
        // any message.
        this.viewModel.getShouldDownloadDoc().observeEvent(getViewLifecycleOwner(), document -> {
            if ( TextUtils.isEmpty(document.getFile_url()) == false )
            {
                requestPermissionsAndStartDownloadingDocument(document);
            }
        });
    }
	private void requestPermissionsAndStartDownloadingDocument(final Document documentToBeDownloaded)
	{
		// Only the granted case is overridden, so a denied permission leaves the download
		// unstarted.
		Dexter.withActivity(requireActivity()).withPermission(CameraAvailabilityHelper.storagePermission).withListener(new BasePermissionListener() {
			@Override
			public void onPermissionGranted(PermissionGrantedResponse response)
			{
				PageDocuments.this.sharedViewModel.downloadFile(documentToBeDownloaded);
			}
		}).check();
	}

    private void drawDocsLoadingState(boolean isLoadingDocs)
    {
        // The list and its progress bar are always in opposite visibility states.
        this.binding.documentsViews.setVisibility(isLoadingDocs ? View.GONE : View.VISIBLE);
        this.binding.documentsProgressBar.setVisibility(isLoadingDocs ? View.VISIBLE : View.GONE);
    }


    private void setUpRecyclerView()
    {
        // One pull refreshes both view models, so this page's data and the shared data reload
        // together.
        this.binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            this.viewModel.swipeRefresh();
	        this.sharedViewModel.swipeRefresh();
        });
        this.binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent1, R.color.colorAccent2, R.color.colorAccent3);

        this.binding.documentsRecyclerView.setEmptyView(this.binding.documentsEmptyView);
        this.binding.documentsRecyclerView.setIndexBarVisibility(false);
        this.binding.documentsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.documentsRecyclerView.addItemDecoration(new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.HORIZONTAL_AND_BOTTOM));
        this.binding.documentsRecyclerView.addItemDecoration(new SeparatorItemDecoration(this.binding.documentsRecyclerView.getContext()));
    }






    private void setOnClickListeners()
    {
        // The arrows only change the selection in the view model; the new document and position
        // reach the screen through the observers set up earlier.
        this.binding.eDocLeftArrowBtn.setOnClickListener(view -> viewModel.selectPreviousElectronicDoc());
        this.binding.eDocRightArrowBtn.setOnClickListener(view -> viewModel.selectNextElectronicDoc());

        this.binding.uploadBtn.setOnClickListener(v -> showUploadTypePopup());
    }

    /**
     * Shown when the upload button is tapped.
     */
    private void showUploadTypePopup()
    {
        // The context is null once the fragment is detached, and the popup cannot be built without
        // it.
        if ( getContext() == null )
        {
            return;
        }

        PopupMenu popup = new PopupMenu(getContext(), this.binding.uploadBtn);
        popup.inflate(R.menu.upload_document);


        popup.setOnMenuItemClickListener(menuItem -> {
            if ( menuItem.getItemId() == R.id.upload_document_photos_videos )
            {
                IntentsHelper.requestPermissionAndPickImageOrVideo(getActivity());
		        // The pending background job is started right after launching the picker, for both
		        // menu choices.
		        this.sharedViewModel.startPendingBackgroundJob();
                return true;
            }
            else if ( menuItem.getItemId() == R.id.upload_document_browse_files )
            {
                IntentsHelper.requestPermissionAndBrowseFiles(getActivity());
		        this.sharedViewModel.startPendingBackgroundJob();
                return true;
            }

            // Returning false leaves unknown menu items unconsumed.
            return false;
        });

        popup.show();
    }








    private void drawDocuments(List<Document> documents, Boolean canLoadMore)
    {
        // The adapter and its listener are created only on the first list emission; later
        // emissions pass the new list and load-more flag to the existing adapter.
        if (this.binding.documentsRecyclerView.getAdapter() == null)
        {
            DocumentsAdapter adapter = new DocumentsAdapter(documents, new Handler(), canLoadMore);
            adapter.setListener(new DocumentsAdapter.Listener() {
                @Override
                public void download(Document document)
                {
                    // A tap goes through onDocClicked; in this fragment a download only starts
                    // from the getShouldDownloadDoc event.
                    PageDocuments.this.viewModel.onDocClicked(document);
                }

                @Override
                public void loadMore()
                {
                    // The next page is not returned here; it arrives through the getDocsOfKid
                    // observer, which calls updateList on this adapter.
                    PageDocuments.this.viewModel.fetchNextPageOfDocumentsOfKid();
                }
            });
            this.binding.documentsRecyclerView.setAdapter(adapter);
        }
        else
        {
            DocumentsAdapter adapter = (DocumentsAdapter) this.binding.documentsRecyclerView.getAdapter();
            adapter.updateList(documents, canLoadMore);
        }
    }

    private void drawElectronicDocument(Document document)
    {
        // The sender line is always set, even when other fields are hidden.
        this.binding.eDocSenderTv.setText(getString(R.string.screen_parent_dashboard_tab_documents_document_request_sender_n, document.getSender_name()));

        if ( TextUtils.isEmpty(document.getTitle()) == false )
        {
            this.binding.eDocTitleTv.setVisibility(View.VISIBLE);
            this.binding.eDocTitleTv.setText(document.getTitle());
        }
        else
        {
            this.binding.eDocTitleTv.setVisibility(View.GONE);
        }

        // The expiry date is parsed as year-month-day and redrawn in short month-day-year form; an
        // empty value hides the line.
        if ( TextUtils.isEmpty(document.getExpiry_date()) == false )
        {
            this.binding.eDocExpiryDateTv.setVisibility(View.VISIBLE);
            this.binding.eDocExpiryDateTv.setText(getString(R.string.screen_parent_dashboard_tab_documents_expires_on_n, DateFormatHelper.monthDayYearShort(DateFormatHelper.parseYearMonthDayDate(document.getExpiry_date()))));
        }
        else
        {
            this.binding.eDocExpiryDateTv.setVisibility(View.GONE);
        }

        if ( TextUtils.isEmpty(document.getDescription()) == false )
        {
            this.binding.eDocDescriptionTv.setVisibility(View.VISIBLE);
            this.binding.eDocDescriptionTv.setText(document.getDescription());
        }
        else
        {
            this.binding.eDocDescriptionTv.setVisibility(View.GONE);
        }

        // A null flag counts as not modified, so the button reads "get started"; only true
        // switches it to "continue".
        if ( document.getModified_by_signer() != null && document.getModified_by_signer() )
        {
            this.binding.eDocGetStartedBtn.setText(R.string.all_continue);
        }
        else
        {
            this.binding.eDocGetStartedBtn.setText(R.string.screen_parent_dashboard_tab_documents_get_started);
        }

        // The listener is replaced on every draw and captures that document, so a tap always opens
        // the document currently on the card.
        this.binding.eDocGetStartedBtn.setOnClickListener(view -> {
            HashMap<String, String> extraData = new HashMap<>();
            extraData.put("keyDocumentId", document.getId());
            // When the title is empty a generic name is sent instead; the same extra is read back
            // in onActivityResult for the toast text.
            extraData.put("keyDocumentName", TextUtils.isEmpty(document.getTitle()) ? getString(R.string.screen_parent_dashboard_tab_documents_document) : document.getTitle());

            // Starting from the fragment routes the result to this fragment's onActivityResult
            // with REQUEST_PARENT_E_DOCUMENT.
            startActivityForResult(WebPageActivity.getIntent(getContext(), WebPageActivity.Target.PARENT_E_DOCUMENT, extraData), REQUEST_PARENT_E_DOCUMENT);
        });
    }
}
