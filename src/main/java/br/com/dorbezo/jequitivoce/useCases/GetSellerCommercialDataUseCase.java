/*
 * Gathers a seller's commercial conditions from three chained API calls (seller data, then
 * business models, then delivery modes) into one SellerCommercialData emitted as a Single. Each
 * stage writes into the shared commercialData field, and later stages read from it: the
 * delivery-mode request uses the business model code set by the previous stage. When the chain
 * completes the filled object is emitted; on failure an HTTP error body's "message" field becomes
 * the error text, with a string resource as the fallback. The result lives in instance fields, so
 * repeated getData calls on the same instance write into the same object.
 */
package br.com.dorbezo.jequitivoce.useCases;

import br.com.dorbezo.jequitivoce.MyApplication;
import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.api.gera.Domain;
import br.com.dorbezo.jequitivoce.api.gera.GeraApi;
import br.com.dorbezo.jequitivoce.api.gera.Service;
import br.com.dorbezo.jequitivoce.api.gera.model.businessModel.BusinessModel;
import br.com.dorbezo.jequitivoce.api.gera.model.commercialStructure.CommercialStructure;
import br.com.dorbezo.jequitivoce.api.gera.model.commercialStructure.GeographicalStructure;
import br.com.dorbezo.jequitivoce.api.gera.model.deliveryMode.DeliveryMode;
import br.com.dorbezo.jequitivoce.api.gera.model.seller.Seller;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.HttpException;

public class GetSellerCommercialDataUseCase {
    /**
     * Filled stage by stage; any value a stage cannot find keeps its Java default of 0, false or
     * null.
     */
    SellerCommercialData commercialData = new SellerCommercialData();

    /**
     * The client is created when the use case is constructed, so each new instance builds its own
     * Service.
     */
    private Service apiClient = GeraApi.getClientWithRx().create(Service.class);
    private int commercialStructureCode;
    private int geographicalStructureCode;

    public Single<SellerCommercialData> getData(final int sellerId){

        // The request chain starts only when the returned Single is subscribed.
        return Single.create(emitter -> {
            apiClient.getSellerCommercialData(sellerId)
                    .flatMap(new Function<Seller, Observable<ArrayList<BusinessModel>>>() {
                        @Override
                        public Observable<ArrayList<BusinessModel>> apply(Seller seller) {
                            if (seller.getCreditData() != null) {
                                // The balance is divided by 100.0, so an available balance of
                                // 12345 is stored as 123.45.
                                commercialData.setCreditDataLimit(seller.getCreditData().getAvailableBalance()/100.0);
                            }

                            if (seller.getBusinessData() != null) {
                                // Without business data both cycle codes stay 0, which
                                // AddCartUseCase reads as no new cycle.
                                commercialData.setCycleCode(seller.getBusinessData().getCurrentCycle());
                                commercialData.setNextCycleCode(seller.getBusinessData().getNextCycle());
                            }

                            if (seller.getCommercialStructure() != null) {
                                commercialStructureCode = seller.getCommercialStructure().getCode();
                                // The list starts with the seller's own structure code and follows
                                // its parents upward.
                                commercialData.setCommercialStructureCodes(getCommmercialStructureCodes(seller.getCommercialStructure()));
                            }

                            if (seller.getAdresses() != null && seller.getAdresses().size() > 0) {
                                // Only the first address is used, and its list holds that single
                                // code rather than a chain of parents.
                                geographicalStructureCode = seller.getAdresses().get(0).getGeographicalStructureCode();
                                commercialData.setGeograficalStructureCodes(new ArrayList<>(Arrays.asList(geographicalStructureCode)));
                            }

                            // The second request depends on the seller only through sellerId;
                            // every other argument is the same fixed value on each call.
                            return apiClient.getBusinessModel(
                                    sellerId, 3,
                                            1,
                                            1,
                                            Arrays.asList(
                                                    Domain.AssociationControlCenterType.NaoSeAplica,
                                                    Domain.AssociationControlCenterType.PedidoInteiro,
                                                    Domain.AssociationControlCenterType.Produto),2);
                        }
                    })
                    .flatMap(new Function<ArrayList<BusinessModel>, Observable<ArrayList<DeliveryMode>>>() {
                        @Override
                        public Observable<ArrayList<DeliveryMode>> apply(ArrayList<BusinessModel> businessModels) {
                            if (businessModels != null && businessModels.size() > 0) {
                                // The first model in the API's order is taken as the chosen one;
                                // the rest are ignored.
                                BusinessModel bestBusinessModel = businessModels.get(0);

                                commercialData.setBusinessModelCode(bestBusinessModel.getCode());
                                commercialData.setBusinessModelMinimumScore(getMinimumScore(bestBusinessModel));

                                if (bestBusinessModel.getAccount() != null && bestBusinessModel.getAccount().size() > 0) {
                                    commercialData.setBusinessModelAccountCode(bestBusinessModel.getAccount().get(0).getCode());
                                }
                            }

                            // When no business model came back, the code is still sent, holding 0
                            // or a value left from an earlier call on this instance.
                            return apiClient.getDeliveryMode(sellerId, commercialData.getBusinessModelCode());
                        }

                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())  //to execute the result on the main thread
                    .subscribeWith(new DisposableObserver<ArrayList<DeliveryMode>>() {
                        @Override
                        public void onNext(ArrayList<DeliveryMode> deliveryModes) {
                            // An empty or null list leaves the distribution center at 0 and the
                            // withdrawal flag false.
                            if (deliveryModes != null && deliveryModes.size() > 0) {
                                commercialData.setDeliveryModeDistributionCenterCode(deliveryModes.get(0).getDistributionCenterCode());
                                commercialData.setDeliveryModeIsWithdrawalCenter(deliveryModes.get(0).isIsWithdrawalCenter());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                            try {
                                // Non-HTTP errors, such as a connection failure, fail this cast
                                // and fall through to the generic message in the catch below.
                                String errorMessage = ((HttpException) e).response().errorBody().string();
                                // A plain substring test on the raw body: any body containing the
                                // word is parsed, otherwise the generic message is used.
                                if (errorMessage.contains("message")) {
                                    String errorText = "";
                                    // A body starting with "[" is read as an array and only its
                                    // first object is used, so [{"message":"x"}] yields "SGI - x";
                                    // anything else is read as a single object.
                                    if (errorMessage.startsWith("[")) {
                                        JSONArray json = new JSONArray(errorMessage);
                                        errorText = "SGI - " + json.getJSONObject(0).getString("message");
                                    } else {
                                        JSONObject json = new JSONObject(errorMessage);
                                        errorText = "SGI - " + json.getString("message");
                                    }
                                    emitter.onError(new Throwable(errorText));
                                } else
                                    emitter.onError(new Throwable(MyApplication.getContext().getString(R.string.erro_condicoes_comerciais)));
                            } catch (Exception eHe) {
                                // Any failure while reading or parsing the body, including a
                                // missing "message" key, ends in the generic commercial-conditions
                                // error.
                                emitter.onError(new Throwable(MyApplication.getContext().getString(R.string.erro_condicoes_comerciais)));
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Emits on completion rather than in onNext, so the result also
                            // arrives when no delivery mode was set; if several lists were
                            // emitted, the last non-empty one's values remain.
                            emitter.onSuccess(commercialData);
                        }
                    });
        });
    }


    /**
     * Takes the first positive score in the order mileage, sale, general, divided by 100; e.g.
     * mileage 0 and sale 150 means the sale score is used, and all three at zero or below gives
     * 0.0.
     */
    private Double getMinimumScore(BusinessModel businessModel) {
        if (businessModel.getMinimumMileageScore() > 0) {
            return businessModel.getMinimumMileageScore() / 100;
        } else if (businessModel.getMinimumSaleScore() > 0) {
            return businessModel.getMinimumSaleScore() / 100;
        } else if (businessModel.getMinimumScore() > 0) {
            return businessModel.getMinimumScore() / 100;
        } else {
            return 0.0d;
        }
    }

    /**
     * Walks parent links from the given node up to the root, e.g. code 30 with parent 20 whose
     * parent is 10 gives [30, 20, 10]; the caller must pass a non-null structure.
     */
    private ArrayList<Integer> getCommmercialStructureCodes(CommercialStructure comercialStructure){
        ArrayList<Integer> codes = new ArrayList<>();
        CommercialStructure parent = comercialStructure;
        do{
            codes.add(parent.getCode());
            parent = parent.getParent();
        }while(parent != null);
        return codes;
    }

    /**
     * Same upward walk as for commercial structures, collecting geographical codes from the node
     * to its root.
     */
    private ArrayList<Integer> getGeographicalStructureCodes(GeographicalStructure geographicalStructure){
        ArrayList<Integer> codes = new ArrayList<>();
        GeographicalStructure parent = geographicalStructure;
        do{
            codes.add(parent.getCode());
            parent = parent.getParent();
        }while(parent != null);
        return codes;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing use case; it only holds the
     * values the API stages collected.
     */
    public class SellerCommercialData {
        /**
         * Already divided by 100.0 when set from the seller's available balance.
         */
        private double creditDataLimit;
        private int cycleCode;
        private int nextCycleCode;
        private int businessModelCode;
        /**
         * Holds the result of getMinimumScore, already divided by 100.
         */
        private double businessModelMinimumScore;
        private int businessModelAccountCode;
        /**
         * Ordered from the seller's own structure up to the topmost parent.
         */
        private ArrayList<Integer> commercialStructureCodes;
        private ArrayList<Integer> geograficalStructureCodes;
        private int deliveryModeDistributionCenterCode;
        private boolean deliveryModeIsWithdrawalCenter;

        public double getCreditDataLimit() {
            return creditDataLimit;
        }

        public void setCreditDataLimit(double creditDataLimit) {
            this.creditDataLimit = creditDataLimit;
        }

        public int getBusinessModelCode() {
            return businessModelCode;
        }

        public void setBusinessModelCode(int businessModelCode) {
            this.businessModelCode = businessModelCode;
        }

        public double getBusinessModelMinimumScore() {
            return businessModelMinimumScore;
        }

        public void setBusinessModelMinimumScore(double businessModelMinimumScore) {
            this.businessModelMinimumScore = businessModelMinimumScore;
        }

        public int getBusinessModelAccountCode() {
            return businessModelAccountCode;
        }

        public void setBusinessModelAccountCode(int businessModelAccountCode) {
            this.businessModelAccountCode = businessModelAccountCode;
        }

        public int getDeliveryModeDistributionCenterCode() {
            return deliveryModeDistributionCenterCode;
        }

        public void setDeliveryModeDistributionCenterCode(int deliveryModeDistributionCenterCode) {
            this.deliveryModeDistributionCenterCode = deliveryModeDistributionCenterCode;
        }

        public boolean isDeliveryModeIsWithdrawalCenter() {
            return deliveryModeIsWithdrawalCenter;
        }

        public void setDeliveryModeIsWithdrawalCenter(boolean deliveryModeIsWithdrawalCenter) {
            this.deliveryModeIsWithdrawalCenter = deliveryModeIsWithdrawalCenter;
        }

        public ArrayList<Integer> getCommercialStructureCodes() {
            return commercialStructureCodes;
        }

        public void setCommercialStructureCodes(ArrayList<Integer> commercialStructureCodes) {
            this.commercialStructureCodes = commercialStructureCodes;
        }

        public ArrayList<Integer> getGeograficalStructureCodes() {
            return geograficalStructureCodes;
        }

        public void setGeograficalStructureCodes(ArrayList<Integer> geograficalStructureCodes) {
            this.geograficalStructureCodes = geograficalStructureCodes;
        }

        public int getCycleCode() {
            return cycleCode;
        }

        public void setCycleCode(int cycleCode) {
            this.cycleCode = cycleCode;
        }

        public int getNextCycleCode() {
            return nextCycleCode;
        }

        public void setNextCycleCode(int nextCycleCode) {
            this.nextCycleCode = nextCycleCode;
        }
    }
}
