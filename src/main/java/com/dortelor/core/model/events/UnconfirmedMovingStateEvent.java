package com.dortelor.core.model.events;

import androidx.annotation.NonNull;

import com.dortelor.com.microsoft.thrifty.a_2;
import com.dortelor.com.microsoft.thrifty.b;
import com.dortelor.com.microsoft.thrifty.c_2;
import com.dortelor.com.microsoft.thrifty.protocol.f_2;

import java.io.IOException;

/**
 * Carries no data. Every instance is equal to every other.
 */
public final class UnconfirmedMovingStateEvent implements b {

  public static final a_2<UnconfirmedMovingStateEvent, UnconfirmedMovingStateEventBuilder> ADAPTER = new UnconfirmedMovingStateEventAdapter();


  private UnconfirmedMovingStateEvent(UnconfirmedMovingStateEventBuilder builder) {

  }

  @Override
  public void a(f_2 protocol) throws IOException {
    ADAPTER.a(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof UnconfirmedMovingStateEvent)) return false;
    // With no fields, any two instances are equal. This matches the constant hashCode below.
    return true;
  }

  @Override
  public int hashCode() {
    // The hash is always 16777619, the same seed Event2 starts from.
    int hash = 16777619;
    return hash;
  }


  @Override
  public String toString() {
    return ("UnconfirmedMovingStateEvent{" + "}");
  }

  public static final class UnconfirmedMovingStateEventBuilder implements c_2<UnconfirmedMovingStateEvent> {


    /**
     * no-arg constructor
     */
    public UnconfirmedMovingStateEventBuilder() {
      // Do nothing
    }

    @Override
    public void reset() {
    }

    /**
     * Copy constructor.
     */
    public UnconfirmedMovingStateEventBuilder(@NonNull UnconfirmedMovingStateEvent struct) {
    }


    @Override
    public UnconfirmedMovingStateEvent d() {
      // Has nothing to validate, so it never fails.
      return new UnconfirmedMovingStateEvent(this);
    }
  }

  private static final class UnconfirmedMovingStateEventAdapter implements a_2<UnconfirmedMovingStateEvent, UnconfirmedMovingStateEventBuilder> {

    @Override
    public void a(f_2 protocol,
        UnconfirmedMovingStateEvent struct) throws IOException {
      // Only the struct name is passed. No fields are written.
      com.google.firebase.crashlytics.b.a(protocol, "UnconfirmedMovingStateEvent");
    }

    @Override
    public UnconfirmedMovingStateEvent a(f_2 protocol) throws IOException {
      return a(protocol, new UnconfirmedMovingStateEventBuilder());
    }

    @Override
    public UnconfirmedMovingStateEvent a(f_2 protocol,
        UnconfirmedMovingStateEventBuilder builder) throws IOException {
      // Field contents are never turned into values. Any input, including one carrying fields,
      // yields a new empty instance.
      protocol.L();

      while (true) {
        com.dortelor.com.microsoft.thrifty.protocol.b field = protocol.n();
        if (field.b == 0) {
          break;
        }
        protocol.p();
      }
      protocol.M();
      return builder.d();
    }
  }
}
