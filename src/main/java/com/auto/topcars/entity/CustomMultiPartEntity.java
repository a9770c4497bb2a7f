/*
 * Wraps a multipart upload body so that every write made while sending it passes through a
 * counting stream. The stream hands the bytes on unchanged and, after each write, reports the
 * running byte total to the listener given at construction.
 */
package com.auto.topcars.entity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * 上传用的multipart实体，写出时把已写的字节数报给ProgressListener。
 */
@SuppressWarnings("deprecation")
public class CustomMultiPartEntity extends MultipartEntity {

	public interface ProgressListener {
		void transferred(long num);
	}

	private final ProgressListener listener;

	public CustomMultiPartEntity(ProgressListener listener) {
		this.listener = listener;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		// A new counter is made on each writeTo call, so sending the entity again counts from 0.
		super.writeTo(new CountingOutputStream(outstream, listener));
	}

	private static class CountingOutputStream extends FilterOutputStream {
		private final ProgressListener listener;
		private long transferred;

		CountingOutputStream(OutputStream out, ProgressListener listener) {
			super(out);
			this.listener = listener;
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			// The count grows only after the underlying write returns, so bytes from a write that
			// throws are not reported.
			out.write(b, off, len);
			transferred += len;
			// The listener gets the running total, not the chunk size: writes of 4096 and then
			// 1000 bytes report 4096 and then 5096.
			listener.transferred(transferred);
		}

		@Override
		public void write(int b) throws IOException {
			out.write(b);
			transferred++;
			listener.transferred(transferred);
		}
	}
}
