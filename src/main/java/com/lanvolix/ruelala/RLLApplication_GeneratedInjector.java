package com.lanvolix.ruelala;

/**
 * A generated entrypoint for injecting members in the Application class.
 */
public interface RLLApplication_GeneratedInjector {
  /**
   * SingletonC implements this to inject fields into the application instance.
   */
  void injectRLLApplication(RLLApplication rLLApplication);
}
