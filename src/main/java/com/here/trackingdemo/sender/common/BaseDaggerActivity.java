/*
 * Base activity that takes part in Dagger's Android injection: onCreate injects the activity
 * first, which fills the public androidInjector field, and the activity then serves that injector
 * to its children through HasAndroidInjector. Reading the injector before injection has run
 * throws.
 */
package com.here.trackingdemo.sender.common;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDaggerActivity extends AppCompatActivity implements HasAndroidInjector {
   /**
    * Public, so BaseDaggerActivity_MembersInjector can assign it directly.
    */
   public DispatchingAndroidInjector<Object> androidInjector;

   @Override
   public AndroidInjector<Object> androidInjector() {
      return this.getAndroidInjector();
   }

   /**
    * Throws an uninitialized-property exception instead of returning null when injection has not
    * happened yet.
    */
   public final DispatchingAndroidInjector<Object> getAndroidInjector() {
      DispatchingAndroidInjector<Object> androidInjector = this.androidInjector;
      if (androidInjector == null) {
         Intrinsics.throwUninitializedPropertyAccessException("androidInjector");
         throw null;
      }
      return androidInjector;
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      // Injection runs before super.onCreate, so the injector field is already set before anything
      // in the superclass's onCreate might ask for it.
      AndroidInjection.inject(this);
      super.onCreate(savedInstanceState);
   }

   public final void setAndroidInjector(DispatchingAndroidInjector<Object> androidInjector) {
      // A null argument is rejected with an exception before the field is touched.
      Intrinsics.checkNotNullParameter(androidInjector, "<set-?>");
      this.androidInjector = androidInjector;
   }
}
