/*
 * Builds a ContentComponent that holds no fields; create() and builder().build() both return a new
 * component, with nothing configured.
 */
package com.solbetix.content.dagger;

import dagger.internal.Preconditions;

public final class DaggerContentComponent implements ContentComponent {
  private DaggerContentComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static ContentComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {
    }

    @Deprecated
    public Builder contentModule(ContentModule contentModule) {
      // Rejects null with a NullPointerException; the argument is not kept, and build() takes no
      // module.
      Preconditions.checkNotNull(contentModule);
      return this;
    }

    public ContentComponent build() {
      return new DaggerContentComponent();
    }
  }
}
