/*
 * Holds a service result as a list of StsResultVariable code and value pairs, built from the
 * children of a SOAP response object; ksoap2 can serialize it, and it can be turned into
 * Properties.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class StsResultList extends Vector<StsResultVariable> implements KvmSerializable
{
	public static final long serialVersionUID = 8824813006875533482L;

	public StsResultList()
	{
	}

	/**
	 * Only children of the exact class SoapObject are kept. Others are skipped.
	 */
	public StsResultList(SoapObject rpcResultList)
	{
		// A null SoapObject yields an empty list.
		if (rpcResultList == null)
			return;

		if (rpcResultList != null)
		{
			int len = rpcResultList.getPropertyCount();
			for (int i = 0; i < len; i++)
			{
				Object obj = rpcResultList.getProperty(i);
				if (obj != null && obj.getClass().equals(SoapObject.class))
				{
					SoapObject j =(SoapObject) rpcResultList.getProperty(i);
					add(new StsResultVariable(j));
				}
			}
		}
	}

	/**
	 * A null list gives null, and an empty list gives empty Properties.
	 */
	public static Properties toProperties(final StsResultList srcList)
	{
		Properties p = null;
		if (srcList == null)
		{
			return null;
		}

		if (srcList != null)
		{
			p = new Properties();

			for (int i = 0; i < srcList.size(); i++)
			{
				// Code and value are trimmed and must be non-null; a repeated code keeps the last
				// value, e.g. codes A and A with values 1 and 2 give A=2.
				p.setProperty(srcList.get(i).getCode().trim(), srcList.get(i).getValue().trim());
			}
		}

		return p;
	}


	@Override
	public Object getProperty(int arg0)
	{
		return this.get(arg0);
	}

	@Override
	public int getPropertyCount()
	{
		return this.size();
	}

	/**
	 * Every element is named VariableRetornoSTS whatever the index.
	 */
	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info)
	{
		info.name = "VariableRetornoSTS";
		info.type = StsResultVariable.class;
	}

	@Override
	public void setProperty(int index, Object value)
	{
	}


}
