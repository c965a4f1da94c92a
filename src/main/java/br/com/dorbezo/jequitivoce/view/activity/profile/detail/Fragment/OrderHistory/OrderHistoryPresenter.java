/*
 * Presenter for the order history screen, sitting between the fragment and OrderHistoryModel. It
 * checks connectivity, toggles the fragment's progress and loading indicators, and turns model
 * results into list updates, dialogs or messages. Getting a bill is a two-step chain: first the
 * order's installments are fetched, then a report link for one installment is requested and
 * opened. The fragment's loading and loaded flags stop history requests from overlapping and avoid
 * a refetch when the view is recreated.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.OrderHistory;

import android.content.Context;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.api.gera.model.orderHistory.Installment;
import br.com.dorbezo.jequitivoce.modelo.Order;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.OrderHistory.interfaces.IOrderHistoryModel;
import br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.OrderHistory.interfaces.IOrderHistoryPresenter;
import br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.OrderHistory.interfaces.IOrderHistoryView;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderHistoryPresenter implements IOrderHistoryPresenter {

    IOrderHistoryView view;
    IOrderHistoryModel model;
    private Context context;

    public OrderHistoryPresenter(IOrderHistoryView view) {
        this.view = view;
        model = new OrderHistoryModel();
        // Captured once here and then used for connectivity checks and string resources in every
        // callback.
        context = view.getContextFragment();
    }

    @Override
    public void getLink(int number) {
        // On the single-installment path the dialog is already showing, so this call only changes
        // its message.
        view.showProgess("Gerando boleto...");
        model.getLink(number, new IOrderHistoryModel.OnLinkCallback() {
            @Override
            public void onSucess(JsonElement response) {
                try {
                    // Hidden before parsing so the dialog closes even when the url cannot be read.
                    view.hideProgress();
                    String url = new JSONObject(response.toString()).getString("url");
                    view.openURL(url);
                } catch (Exception ex) {
                    view.showMessage(context.getResources().getString(R.string.msg_error_request));
                }
            }

            @Override
            public void onFail(String error) {
                view.hideProgress();
                view.showMessage(error);
            }
        });
    }

    @Override
    public void getBilletFromApi(int orderCode, int representativeCode) {
        if (UtilComum.hasInternet(context)) {
            view.showProgess("Buscando dados...");
            model.getBillet(orderCode, representativeCode, new IOrderHistoryModel.OnBilletCallback() {
                @Override
                public void onSucess(List<Installment> installments) {
                    // For example, one installment goes straight to its link, three open the
                    // chooser dialog, and an empty list shows the generic error.
                    if (installments.size() == 1)
                        getLink(installments.get(0).getNumber());
                    else if (installments.size() > 1) {
                        view.hideProgress();
                        view.showInstallments(installments);
                    } else {
                        view.hideProgress();
                        view.showMessage(context.getResources().getString(R.string.msg_error_request));
                    }
                }

                @Override
                public void onFail(String error) {
                    view.hideProgress();
                    view.showMessage(error);
                }
            });
        } else {
            view.hideProgress();
            view.showMessage(context.getResources().getString(R.string.msg_sem_internet));
        }
    }

    @Override
    public void getHistory(ArrayList<Integer> listStatus) {
        // Ignores calls while a request is still running, such as a swipe refresh during a filter
        // change.
        if (view.isViewLoading()) {
            return;
        }

        if (UtilComum.hasInternet(context)) {
            // Clears the list first so stale orders are not shown beside the loading text.
            view.loadRecycle(new ArrayList<Order>());
            view.hideEmpty();
            view.showLoading();
            // An empty filter is sent as null, which the model passes to the API as no status
            // filter.
            ArrayList<Integer> list = listStatus == null || listStatus.isEmpty() ? null : listStatus;
            model.getHistory(list, new IOrderHistoryModel.OnHistoryCallback() {
                @Override
                public void onSucess(List<Order> orders) {
                    view.hideLoading();
                    // Marks the data as loaded so a recreated view reuses it instead of fetching
                    // again.
                    view.setViewLoaded(true);

                    // A null list comes from the model's 404 case and means no orders match.
                    if (orders != null) {
                        view.hideEmpty();
                        view.loadRecycle(orders);
                    } else {
                        view.showEmpty();
                    }
                }

                @Override
                public void onFail(String error) {
                    view.hideLoading();
                    // Leaving loaded false makes the next onCreateView retry the fetch.
                    view.setViewLoaded(false);
                    view.showMessage(error);
                }
            });
        } else {
            view.hideLoading();
            view.showMessage(context.getResources().getString(R.string.msg_sem_internet));
        }
    }

    public void onDestroy() {
        view = null;
    }

    @Override
    public void onCreateView() {
        // Must run before the checks below, because it builds the adapter on the orders list the
        // fragment kept.
        view.initializeViews();
        if (view.isViewLoaded()) {
            // Loaded with zero orders means the last fetch returned none, so the empty text is
            // restored without a new request.
            if (view.getCurrentOrdersSize() == 0) {
                view.showEmpty();
            }
        } else {
            getHistory(null);
        }
    }
}
