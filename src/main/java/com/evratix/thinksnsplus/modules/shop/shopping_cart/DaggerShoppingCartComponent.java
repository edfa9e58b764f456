/*
 * Wires a ShoppingCartFragment to its presenter from an app component and a ShoppingCartModule.
 * initialize chains lambda providers: the service manager comes from the app component, two
 * repositories are built from it, the view comes from the module, and the presenter is built from
 * the view and filled with both repositories. inject only sets the fragment's presenter field.
 * Each builder() call leads to a separate component and so to a separate presenter.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires ShoppingCartFragment to its presenter (written in the generated form: no annotation
 * processor runs in this build). It needs both an AppComponent and a ShoppingCartModule; the
 * presenter is one instance per component.
 */
public final class DaggerShoppingCartComponent implements ShoppingCartComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<ShopRepository> shopRepositoryProvider;

  private Provider<UserInfoRepository> userInfoRepositoryProvider;

  private Provider<ShoppingCartContract.View> viewProvider;

  private MembersInjector<ShoppingCartPresenter> shoppingCartPresenterMembersInjector;

  private Provider<ShoppingCartPresenter> shoppingCartPresenterProvider;

  private MembersInjector<ShoppingCartFragment> shoppingCartFragmentMembersInjector;

  private DaggerShoppingCartComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    // Reads the app component on each get; a null service manager throws NullPointerException with
    // the given message.
    this.serviceManagerProvider =
        () -> Preconditions.checkNotNull(
            appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");

    // A new ShopRepository on each get; only the presenter is kept as a single instance.
    this.shopRepositoryProvider = () -> new ShopRepository(serviceManagerProvider.get());

    this.userInfoRepositoryProvider = () -> new UserInfoRepository(serviceManagerProvider.get());

    final ShoppingCartModule module = builder.shoppingCartModule;
    // The module is read at get time, so the presenter takes whichever view the module returns
    // then.
    this.viewProvider = () -> Preconditions.checkNotNull(
        module.provideShoppingCartContractView(), "Cannot return null from a non-@Nullable @Provides method");

    // Fills the presenter's two fields after construction, so the constructor cannot rely on them.
    this.shoppingCartPresenterMembersInjector = instance -> {
      instance.userInfoRepository = userInfoRepositoryProvider.get();
      instance.mShopRepository = shopRepositoryProvider.get();
    };

    // DoubleCheck runs the lambda once and returns that same presenter on every later get from
    // this component.
    this.shoppingCartPresenterProvider =
        DoubleCheck.provider(
            () -> {
              ShoppingCartPresenter presenter = new ShoppingCartPresenter(viewProvider.get());
              shoppingCartPresenterMembersInjector.injectMembers(presenter);
              return presenter;
            });

    // Every inject asks the same cached provider, so all fragments injected through one component
    // share a presenter.
    this.shoppingCartFragmentMembersInjector =
        instance -> instance.mShoppingCartPresenter = shoppingCartPresenterProvider.get();
  }

  @Override
  public void inject(ShoppingCartFragment fragment) {
    shoppingCartFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ShoppingCartModule shoppingCartModule;

    private AppComponent appComponent;

    private Builder() {}

    public ShoppingCartComponent build() {
      // Setters already refuse null; build refuses a part that was never set, with an
      // IllegalStateException naming its class.
      if (shoppingCartModule == null) {
        throw new IllegalStateException(ShoppingCartModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShoppingCartComponent(this);
    }

    public Builder shoppingCartModule(ShoppingCartModule shoppingCartModule) {
      // A null module is refused at once with NullPointerException.
      this.shoppingCartModule = Preconditions.checkNotNull(shoppingCartModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
