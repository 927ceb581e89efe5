/*
 * Fills an OrderActivity's three injectable fields, its view model, order mapper and menu group
 * use case, by assigning them directly. injectMembers reads one value from each provider and
 * passes it to a static setter. The static setters can also be called alone to set a single field
 * with a value the caller already holds. Because the fields are assigned here and not through the
 * activity, they must be accessible from this package.
 */
package com.alvanex.app.features.order;

import com.alvanex.app.features.menu.MenuGroupUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderActivity_MembersInjector implements MembersInjector<OrderActivity> {
  private final Provider<OrderViewModel> orderViewModelProvider;

  private final Provider<OrderMapper> orderMapperProvider;

  private final Provider<MenuGroupUseCase> menuGroupUseCaseProvider;

  public OrderActivity_MembersInjector(Provider<OrderViewModel> orderViewModelProvider,
      Provider<OrderMapper> orderMapperProvider,
      Provider<MenuGroupUseCase> menuGroupUseCaseProvider) {
    this.orderViewModelProvider = orderViewModelProvider;
    this.orderMapperProvider = orderMapperProvider;
    this.menuGroupUseCaseProvider = menuGroupUseCaseProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface and wraps the three providers
   * without resolving them.
   */
  public static MembersInjector<OrderActivity> create(
      Provider<OrderViewModel> orderViewModelProvider, Provider<OrderMapper> orderMapperProvider,
      Provider<MenuGroupUseCase> menuGroupUseCaseProvider) {
    return new OrderActivity_MembersInjector(orderViewModelProvider, orderMapperProvider, 
        menuGroupUseCaseProvider);
  }

  @Override
  public void injectMembers(OrderActivity instance) {
    // Fields are set in declaration order: view model, then mapper, then use case. Each provider's
    // get runs once per call, so injecting the same activity twice assigns freshly resolved values
    // again.
    injectOrderViewModel(instance, orderViewModelProvider.get());
    injectOrderMapper(instance, orderMapperProvider.get());
    injectMenuGroupUseCase(instance, menuGroupUseCaseProvider.get());
  }

  public static void injectOrderViewModel(OrderActivity instance, OrderViewModel orderViewModel) {
    instance.orderViewModel = orderViewModel;
  }

  public static void injectOrderMapper(OrderActivity instance, OrderMapper orderMapper) {
    instance.orderMapper = orderMapper;
  }

  public static void injectMenuGroupUseCase(OrderActivity instance,
      MenuGroupUseCase menuGroupUseCase) {
    instance.menuGroupUseCase = menuGroupUseCase;
  }
}
