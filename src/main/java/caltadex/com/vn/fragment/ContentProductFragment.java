/*
 * Shows one category's products in a two-column grid and opens a product's detail screen on tap.
 * newInstance packs name, id and slug into the arguments, onCreate reads them back into fields,
 * and onSetBodyView builds the grid and then calls getProducts with the slug. getProducts fetches
 * on an IO thread, delivers the reply on the main thread and hands the product list to the
 * adapter. The single held subscription is replaced on each call and dropped in onDestroyView, so
 * a late reply cannot reach a destroyed view.
 */
package caltadex.com.vn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.adapter.ProductAdapter;
import caltadex.com.vn.base.BaseFragment;
import caltadex.com.vn.model.Product;
import caltadex.com.vn.model.ProductParentItem;
import caltadex.com.vn.model.Response.ProductResponse;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.other.ProductDetailActivity;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import android.util.Log;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContentProductFragment extends BaseFragment {
    /**
     * Argument keys; newInstance and onCreate must use the same keys to write and read each value.
     */
    public static String CATE_ID = "CATE_ID";
    public static String CATE_NAME = "CATE_NAME";
    public static String SLUG = "slug";
    GridLayoutManager gridLayoutManager;
    GridSpacingItemDecoration gridSpacingItemDecoration;
    List<Product> products = new ArrayList<>();
    RecyclerView rvProduct;
    ProductAdapter productAdapter;
    String mName;
    String mCateId;
    String mSlug;

    /**
     * Data from the last successful reply; products holds the list from it that was given to the
     * adapter.
     */
    ProductParentItem mProductParentItem;
    /**
     * Current product request, kept so it can be cancelled before a new request starts or when the
     * view goes away.
     */
    Subscription mProductSubscription;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param name   category name.
     * @param cateId category id.
     * @param slug   category slug.
     * @return A new instance of fragment ContentProductFragment.
     */
    public static ContentProductFragment newInstance(String name, String cateId, String slug) {
        ContentProductFragment fragment = new ContentProductFragment();
        Bundle args = new Bundle();
        args.putString(CATE_NAME, name);
        args.putString(SLUG, slug);
        args.putString(CATE_ID, cateId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without newInstance; the three fields then
        // stay null and getProducts is called with a null slug.
        if (getArguments() != null) {
            mName = getArguments().getString(CATE_NAME);
            mCateId = getArguments().getString(CATE_ID);
            mSlug = getArguments().getString(SLUG);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_product;
    }

    @Override
    protected void onSetBodyView(View view, ViewGroup container, Bundle savedInstance) {
        rvProduct = view.findViewById(R.id.rvProduct);
        productAdapter = new ProductAdapter(getContext());
        // Two columns, vertical; the decoration below is given the same span count of 2 so its
        // spacing matches the columns.
        gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        rvProduct.setLayoutManager(gridLayoutManager);
        gridSpacingItemDecoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(R.dimen.space_10), false);
        rvProduct.addItemDecoration(gridSpacingItemDecoration);
        rvProduct.setAdapter(productAdapter);
        productAdapter.setClickDetailProduct(new ProductAdapter.IFClickDetailProduct() {
            @Override
            public void IFToDetailProduct(Product product) {
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                // putExtra only accepts the product if it is Parcelable or Serializable; the
                // category name goes along for the detail screen.
                intent.putExtra(AppConfig.PRODUCT, product);
                intent.putExtra(AppConfig.CATE_NAME, mName);
                startActivity(intent);
            }
        });
        // The request starts only after the adapter is attached, so onNext always has an adapter
        // to fill.
        getProducts(mSlug);
    }

    public void getProducts(String Slug) {
        // Loading is shown here and cleared in both onError and onNext; onCompleted leaves it
        // alone.
        setLoading(true);
        InseeServices service = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        // Cancelling the earlier request keeps an older reply from arriving after a newer one and
        // overwriting the grid.
        if (mProductSubscription != null) {
            mProductSubscription.unsubscribe();
        }
        mProductSubscription = service.getProducts(Slug).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProductResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        Log.e("ContentProductFragment", "Failed to load products", e);
                    }

                    @Override
                    public void onNext(ProductResponse response) {
                        setLoading(false);
                        // A reply with another code, or with null data, leaves the grid and the
                        // fields as they were, with the loading indicator already hidden.
                        if (response.getCode() == AppConfig.SUCCESS) {
                            if (response.getData() != null) {
                                mProductParentItem = response.getData();
                                products = response.getData().getProducts();
                                productAdapter.setProducts(products, mName);
                            }
                        }

                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before super.onDestroyView stops callbacks that would call setLoading or
        // the adapter after the view is gone; clearing the field keeps getProducts from cancelling
        // it a second time.
        if (mProductSubscription != null) {
            mProductSubscription.unsubscribe();
            mProductSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public String getTagName() {
        return null;
    }

}
