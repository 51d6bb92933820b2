/*
 * Estimates how many parameters a WSDL request carries by loading its current content into a form
 * editor model and counting the particles of the resulting tree. The public method builds the
 * model and starts a recursive walk from the root with a count of zero. Each visited particle
 * takes the running total and returns it, increased by whatever it and its children add.
 */
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.support.editor.views.xml.form2.model.ContainerEditorParticle;
import com.eviware.soapui.support.editor.views.xml.form2.model.FormEditorParticle;
import com.eviware.soapui.support.editor.views.xml.form2.model.SequenceEditorParticle;
import com.eviware.soapui.support.editor.views.xml.form2.wsdl.WsdlRequestFormEditorModel;

public  class WsdlRequestStatistics
{
	public static Integer getRequestParamCount(WsdlRequest request)
	{
		// Stays -1 when building the model or walking it throws, because the exception is
		// swallowed.
		int result = -1;
		try
		{
			WsdlRequestFormEditorModel baseModel = new WsdlRequestFormEditorModel( request );
			baseModel.setXml( request.getRequestContent() );
			result = countParamCount(0, baseModel.getRootParticle());
		}
		catch( Exception e )
		{
		}
		return result;
	}

	// Counts content and choice particles, descending into sequences and containers
	private static int countParamCount(int curElementCount, FormEditorParticle curParticle){
		int particleElementCount = curElementCount;
		// For a sequence holding two content particles and a choice, the count goes 0, 1, 2, 3.
		switch (curParticle.getType())
		{
			case CONTENT:
				particleElementCount++;
				break;
			case CHOICE:
				particleElementCount++;
				break;
			case SEQUENCE:
				FormEditorParticle[] particles = ((SequenceEditorParticle)curParticle).getParticles();
				// A sequence whose particle array is null adds nothing.
				if (particles != null){
					for (FormEditorParticle childParticle : particles)
					{
						particleElementCount = countParamCount(particleElementCount, childParticle);
					}
				}
				break;
			case CONTAINER:
				ContainerEditorParticle containerEditorParticle = (ContainerEditorParticle)curParticle;
				for (int i = 0; i < containerEditorParticle.getCount(); i++)
				{
					particleElementCount = countParamCount(particleElementCount, containerEditorParticle.get(i));
				}
			// Labels and any other particle types leave the count unchanged.
			case LABEL:
			default:
				break;
		}
		return  particleElementCount;
	}

}
