/*
 * Sends one request through a transport, either on the caller's thread or on a shared pool thread.
 * Status, response and error sit in volatile fields so other threads can read them while it runs.
 * submitRequest first lets each listener veto the send, and run does the transfer. run then
 * records the outcome, pushes the response into HTTP requests, releases the latch and notifies the
 * afterSubmit listeners. waitUntilFinished blocks on that latch, and cancel asks the transport to
 * abort.
 */
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.impl.wsdl.submit.RequestTransport;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.iface.Response;
import com.eviware.soapui.model.iface.Submit;
import com.eviware.soapui.model.iface.SubmitContext;
import com.eviware.soapui.model.iface.SubmitListener;
import com.welvitro.ready.core.ThreadPools;

import java.util.concurrent.CountDownLatch;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WsdlSubmit<T extends Request> implements Submit, Runnable
{
	private static final Logger log = LogManager.getLogger(WsdlSubmit.class);

	private final T request;
	private final SubmitListener[] listeners;
	private final RequestTransport transport;
	/**
	 * Counted down either when a listener vetoes the send or in run's finally block. Each path
	 * leads to one countDown per submitRequest call.
	 */
	private final CountDownLatch done = new CountDownLatch(1);
	private volatile Status status = Status.INITIALIZED;
	private volatile Response response;
	private volatile Exception error;
	private SubmitContext submitContext;

	public WsdlSubmit(T request, SubmitListener[] listeners, RequestTransport transport)
	{
		this.request = request;
		// A null listener array becomes empty, so the loops below need no null checks.
		this.listeners = listeners == null ? new SubmitListener[0] : listeners;
		this.transport = transport;
	}

	public void submitRequest(SubmitContext submitContext, boolean async)
	{
		this.submitContext = submitContext;
		for (SubmitListener listener : listeners)
		{
			// The first listener to return false stops the send: later listeners are not asked,
			// nothing is sent and afterSubmit is never called.
			if (!listener.beforeSubmit(this, submitContext))
			{
				status = Status.CANCELED;
				done.countDown();
				return;
			}
		}
		// RUNNING is set before dispatch so that cancel can take effect while the transport is
		// sending.
		status = Status.RUNNING;
		if (async)
		{
			ThreadPools.getThreadPool().execute(this);
		}
		else
		{
			run();
		}
	}

	@Override
	public void run()
	{
		try
		{
			response = transport.sendRequest(submitContext, request);
			// If cancel ran during sendRequest, CANCELED is kept rather than overwritten with
			// FINISHED. Any returned response is still stored.
			if (status != Status.CANCELED)
			{
				status = Status.FINISHED;
			}
		}
		catch (Exception e)
		{
			// Exceptions that arrive after a cancel, such as one caused by the abort, are not
			// recorded as errors or logged.
			if (status != Status.CANCELED)
			{
				error = e;
				status = Status.ERROR;
				log.error("Sending [" + request.getName() + "] failed: " + e);
			}
		}
		finally
		{
			// Runs on every path, so a failed or canceled send passes whatever response was
			// stored, possibly null.
			if (request instanceof AbstractHttpRequest)
			{
				((AbstractHttpRequest<?>) request).setResponse(response, submitContext);
			}
			// The latch is released before the afterSubmit listeners run, so a waiting thread may
			// resume while listeners are still working.
			done.countDown();
			for (SubmitListener listener : listeners)
			{
				try
				{
					listener.afterSubmit(this, submitContext);
				}
				catch (RuntimeException e)
				{
					// A failing listener is logged and skipped so the remaining listeners still
					// get afterSubmit.
					log.error("Submit listener failed", e);
				}
			}
		}
	}

	@Override
	public T getRequest()
	{
		return request;
	}

	@Override
	public Status getStatus()
	{
		return status;
	}

	@Override
	public Response getResponse()
	{
		return response;
	}

	@Override
	public Exception getError()
	{
		return error;
	}

	@Override
	public void cancel()
	{
		// Only a running submit can be canceled. Before start, after completion, or when already
		// canceled, this does nothing.
		if (status == Status.RUNNING)
		{
			status = Status.CANCELED;
			transport.abortRequest(submitContext);
		}
	}

	@Override
	public Status waitUntilFinished()
	{
		try
		{
			done.await();
		}
		catch (InterruptedException e)
		{
			// The interrupt flag is restored and the current status is returned, which may still
			// be RUNNING.
			Thread.currentThread().interrupt();
		}
		return status;
	}
}
