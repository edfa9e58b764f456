/*
 * Dagger member injector for SelectTopicFragment: it sets the public topicRepository field from a
 * Provider. injectMembers throws NullPointerException for a null fragment, while the static
 * injectTopicRepository sets the same field with no null check. Each call asks the Provider for a
 * value through get.
 */
package com.evratix.thinksnsplus.modules.circle.select.topic;

import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectTopicFragment_MembersInjector implements MembersInjector<SelectTopicFragment> {
  public final Provider<BaseDynamicRepository> topicRepositoryProvider;

  public SelectTopicFragment_MembersInjector(
      Provider<BaseDynamicRepository> topicRepositoryProvider) {
    this.topicRepositoryProvider = topicRepositoryProvider;
  }

  public static MembersInjector<SelectTopicFragment> create(
      Provider<BaseDynamicRepository> topicRepositoryProvider) {
    return new SelectTopicFragment_MembersInjector(topicRepositoryProvider);
  }

  @Override
  public void injectMembers(SelectTopicFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.topicRepository = topicRepositoryProvider.get();
  }

  public static void injectTopicRepository(SelectTopicFragment instance,
      Provider<BaseDynamicRepository> topicRepositoryProvider) {
    instance.topicRepository = topicRepositoryProvider.get();
  }
}
