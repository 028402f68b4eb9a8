/*
 * Stands in for many small factory and handler interfaces at once. The int variant picks how get,
 * handle and build behave, and the other methods act the same for every variant. The no-argument
 * constructor uses variant 16, which takes the default branch of all three switches. The class
 * also turns an animated image's raw data into a bytes resource, opens and closes file streams,
 * points a metadata retriever at an asset slice and wraps a binder in a tester-creator proxy.
 */
package app.view;

import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;

import ads.TesterCreatorProxy;

import app.executor.ErrorHandler;

import decoder.FrameDecoder;

import defaults.SharedDefaults;

import engine.ResourceHandle;

import executors.ExecutorHandle;

import gif.AnimatedImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.Executors;

import manager.ValueSupplier;

import model.EncodedLoader;
import model.FileOpener;
import model.IdentityLoader;
import model.Loader;
import model.LoaderFactory;
import model.MultiLoaderFactory;
import model.UrlModel;
import model.WrappedLoader;

import options.LoadOptions;

import pool.ListFactory;

import resource.BytesResource;
import resource.MediaInitializer;

import suppliers.DefaultValue;

import tasks.TaskCallback;

import tester.TesterFactory;

import transcode.Transcoder;

import typing.Typed;

import util.ArrayRegion;

import versioning.Versioned;

public final class ResourceFactory
    implements ErrorHandler,
               LoaderFactory,
               FileOpener,
               MediaInitializer,
               Transcoder,
               ValueSupplier,
               ListFactory,
               TesterFactory,
               Versioned,
               Typed
{
  public int variant;

  public ResourceFactory() {
    this(16);
  }

  public ResourceFactory(int variant) {
    this.variant = variant;
  }

  /**
   * Same lookup as InputMode.fromCode: an unmatched code, such as 7, gives STANDARD.
   */
  public static InputMode fromCode(int code) {
    for (InputMode mode : InputMode.values()) {
      if (mode.code == code) {
        return mode;
      }
    }
    return InputMode.STANDARD;
  }

  @Override
  public Class getResourceClass() {
    return InputStream.class;
  }

  @Override
  public int getVersion() {
    return 1;
  }

  @Override
  public ResourceHandle transform(ResourceHandle resource, LoadOptions options) {
    AnimatedImage gifDrawable = (AnimatedImage) resource.get();
    // A read-only view is taken of the decoder's raw data, so reading from it does not move the
    // decoder's own buffer position.
    ByteBuffer buffer = ((FrameDecoder) gifDrawable.state.frameLoader.decoder).rawData.asReadOnlyBuffer();
    ArrayRegion region;
    if (!buffer.isReadOnly() && buffer.hasArray()) {
      region = new ArrayRegion(buffer.array(), buffer.arrayOffset(), buffer.limit());
    } else {
      region = null;
    }
    byte[] bytes;
    if (region != null && region.offset == 0 && region.limit == region.data.length) {
      bytes = buffer.array();
    } else {
      ByteBuffer copySource = buffer.asReadOnlyBuffer();
      bytes = new byte[copySource.limit()];
      ((Buffer) copySource).position(0);
      copySource.get(bytes);
    }
    return new BytesResource(bytes);
  }

  @Override
  public Object get() {
    // Variant 26 returns a new single-thread executor on each call, 27 returns a shared instance,
    // and any other variant returns a fresh DefaultValue(1).
    switch (variant) {
      case 26:
        return new ExecutorHandle(1, Executors.newSingleThreadExecutor());
      case 27:
        return SharedDefaults.INSTANCE;
      default:
        return new DefaultValue(1);
    }
  }

  @Override
  public String getType() {
    return "";
  }

  @Override
  public void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object data) {
    AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) data;
    // The start offset and length restrict the retriever to the asset's own range within the file
    // descriptor.
    mediaMetadataRetriever.setDataSource(
        assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
  }

  @Override
  public Object createOutOfContextTester(Object binder) {
    TesterCreatorProxy creator;
    // A null binder gives null. A same-process binder returns its local object, and any other
    // binder gets a new proxy.
    if (binder == null) {
      creator = null;
    } else {
      IInterface queryLocalInterface = ((IBinder) binder).queryLocalInterface(
          "com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
      creator =
          queryLocalInterface instanceof TesterCreatorProxy ? (TesterCreatorProxy) queryLocalInterface : new TesterCreatorProxy((IBinder) binder);
    }
    return creator;
  }

  @Override
  public Object createList() {
    return new ArrayList();
  }

  @Override
  public void handle(Throwable error) {
    // Variant 8 ignores the error; every other variant rethrows it wrapped in an unchecked
    // exception.
    switch (variant) {
      case 8:
        break;
      default:
        throw new RuntimeException("Request threw uncaught throwable", error);
    }
  }

  @Override
  public Object openStream(File file) throws FileNotFoundException {
    return new FileInputStream(file);
  }

  @Override
  public Loader build(MultiLoaderFactory multiFactory) {
    // Variants 13 and 14 wrap the multi-factory's loaders from URI to asset descriptor or to
    // stream. The default wraps the URL-to-stream loader, and 10 and 11 need no other loader.
    switch (variant) {
      case 10:
        return new EncodedLoader(0, new TaskCallback(21, this));
      case 11:
        return new IdentityLoader(0);
      case 13:
        return new WrappedLoader(multiFactory.build(Uri.class, AssetFileDescriptor.class), 0);
      case 14:
        return new WrappedLoader(multiFactory.build(Uri.class, InputStream.class), 0);
      default:
        return new WrappedLoader(multiFactory.build(UrlModel.class, InputStream.class), 1);
    }
  }

  @Override
  public void closeStream(Object data) throws IOException {
    ((InputStream) data).close();
  }
}
