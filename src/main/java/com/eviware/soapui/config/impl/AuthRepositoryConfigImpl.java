/*
 * Exposes the authentication entries stored under one repository element of an XMLBeans document,
 * split into eight kinds, each told apart only by its child element name. Each kind gets the same
 * nine accessors: a live List view, an array snapshot, an indexed getter, a count, an array
 * setter, an indexed setter, insert-at-index, append, and remove-at-index. All of them read and
 * write the shared backing store through get_store() with that kind's QName. Most accessors call
 * check_orphaned() first and run inside synchronized(monitor()), so calls on one document are
 * serialized on its lock. The List views hold no data; every operation on them calls back into the
 * indexed methods of the same kind.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.AuthRepositoryConfig;
import com.eviware.soapui.config.AwsSignatureAuthEntryConfig;
import com.eviware.soapui.config.BasicAuthEntryConfig;
import com.eviware.soapui.config.DigestAuthEntryConfig;
import com.eviware.soapui.config.KerberosAuthEntryConfig;
import com.eviware.soapui.config.NTLMAuthEntryConfig;
import com.eviware.soapui.config.OAuth10AuthEntryConfig;
import com.eviware.soapui.config.OAuth20AuthEntryConfig;
import com.eviware.soapui.config.OAuth20AzureAuthEntryConfig;

import java.util.AbstractList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * The QName constants below are the only thing that separates one block of methods from the next;
 * each block is the same code aimed at a different element name.
 */
public class AuthRepositoryConfigImpl extends XmlComplexContentImpl implements AuthRepositoryConfig
{
	private static final long serialVersionUID = 1L;

	/**
	 * Every kind shares one namespace and differs only in local name. A local name that matches no
	 * element makes that kind read as empty (size 0, an empty array) rather than failing.
	 */
	private static final QName BASIC_AUTH_ENTRY = new QName( "http://eviware.com/soapui/config", "basicAuthEntry" );
	private static final QName DIGEST_AUTH_ENTRY = new QName( "http://eviware.com/soapui/config", "digestAuthEntry" );
	private static final QName NTLM_AUTH_ENTRY = new QName( "http://eviware.com/soapui/config", "ntlmAuthEntry" );
	private static final QName KERBEROS_AUTH_ENTRY = new QName( "http://eviware.com/soapui/config", "kerberosAuthEntry" );
	private static final QName OAUTH20_AUTH_ENTRY = new QName( "http://eviware.com/soapui/config",
			"oAuth20AuthEntry" );
	private static final QName OAUTH20_AZURE_AUTH_ENTRY = new QName( "http://eviware.com/soapui/config",
			"oAuth20AzureAuthEntry" );
	private static final QName OAUTH10_AUTH_ENTRY = new QName( "http://eviware.com/soapui/config", "oAuth10AuthEntry" );
	private static final QName AWS_SIGNATURE_AUTH_ENTRY = new QName( "http://eviware.com/soapui/config",
			"awsSignatureAuthEntry" );

	/**
	 * The schema type goes to XmlComplexContentImpl; no element data is kept in fields here, it is
	 * all reached later through get_store().
	 */
	public AuthRepositoryConfigImpl( SchemaType sType )
	{
		super( sType );
	}

	@Override
	public List<BasicAuthEntryConfig> getBasicAuthEntryList()
	{
		// The lock is held only while the view object is built. Later calls on the view each lock
		// again through the methods they delegate to, so a sequence such as get followed by set is
		// not atomic as a whole.
		synchronized( monitor() )
		{
			// Checked here as well as in each delegated call, so a detached object fails when the
			// view is requested, not only when it is first used.
			check_orphaned();

			// Local class bound to AuthRepositoryConfigImpl.this; it stores nothing, so size and
			// elements reflect the document at the moment of each call.
			final class BasicAuthEntryList extends AbstractList<BasicAuthEntryConfig>
			{
				public BasicAuthEntryConfig get( int arg0 )
				{
					return AuthRepositoryConfigImpl.this.getBasicAuthEntryArray( arg0 );
				}

				public BasicAuthEntryConfig set( int arg0, BasicAuthEntryConfig arg1 )
				{
					// The old element is fetched before the write so it can be returned as
					// List.set requires; the fetch also throws IndexOutOfBoundsException for a
					// missing index before anything is written.
					BasicAuthEntryConfig retVal = AuthRepositoryConfigImpl.this.getBasicAuthEntryArray( arg0 );
					AuthRepositoryConfigImpl.this.setBasicAuthEntryArray( arg0, arg1 );
					return retVal;
				}

				public void add( int arg0, BasicAuthEntryConfig arg1 )
				{
					// insertNew creates an empty element at arg0, counting only basic entries, and
					// set copies arg1's content into it, so the list holds a new element and not
					// arg1 itself. AbstractList.add(e) calls add(size(), e), so appending arrives
					// here with the current count as index.
					AuthRepositoryConfigImpl.this.insertNewBasicAuthEntry( arg0 ).set( arg1 );
				}

				public BasicAuthEntryConfig remove( int arg0 )
				{
					// Fetching first supplies the return value and stops a missing index with
					// IndexOutOfBoundsException before remove_element runs.
					BasicAuthEntryConfig retVal = AuthRepositoryConfigImpl.this.getBasicAuthEntryArray( arg0 );
					AuthRepositoryConfigImpl.this.removeBasicAuthEntry( arg0 );
					return retVal;
				}

				public int size()
				{
					// size() and get() are all AbstractList needs for iteration, contains and
					// indexOf. modCount is never changed, so an iterator raises no
					// ConcurrentModificationException when entries change elsewhere; it just sees
					// the new count.
					return AuthRepositoryConfigImpl.this.sizeOfBasicAuthEntryArray();
				}
			}

			return new BasicAuthEntryList();
		}
	}

	@Override
	@Deprecated
	public BasicAuthEntryConfig[] getBasicAuthEntryArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Collects the current matching elements in document order into a fresh array. The
			// array is a snapshot that won't grow or shrink with later inserts or removals, though
			// its elements are the store's own objects.
			java.util.List targetList = new java.util.ArrayList();
			get_store().find_all_element_users( BASIC_AUTH_ENTRY, targetList );
			// Sizing the array exactly lets toArray fill it in place; with no matches the result
			// is an empty array, never null.
			BasicAuthEntryConfig[] result = new BasicAuthEntryConfig[targetList.size()];
			targetList.toArray( result );
			return result;
		}
	}

	@Override
	public BasicAuthEntryConfig getBasicAuthEntryArray( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			BasicAuthEntryConfig target = null;
			// Index i counts only basicAuthEntry children. With children basic, digest, basic, i =
			// 1 returns the third child overall, while the digest entry is index 0 of its own
			// kind.
			target = ( BasicAuthEntryConfig )get_store().find_element_user( BASIC_AUTH_ENTRY, i );
			// The store answers a missing index with null; turning that into
			// IndexOutOfBoundsException gives the List view the exception its callers expect.
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	@Override
	public int sizeOfBasicAuthEntryArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Counts only elements named BASIC_AUTH_ENTRY; in the basic, digest, basic example
			// this is 2 while the digest count is 1.
			return get_store().count_elements( BASIC_AUTH_ENTRY );
		}
	}

	@Override
	public void setBasicAuthEntryArray( BasicAuthEntryConfig[] basicAuthEntryArray )
	{
		// Unlike the getters, this takes no lock of its own. arraySetterHelper rewrites the
		// basicAuthEntry children from the given array as a whole.
		check_orphaned();
		arraySetterHelper( basicAuthEntryArray, BASIC_AUTH_ENTRY );
	}

	@Override
	public void setBasicAuthEntryArray( int i, BasicAuthEntryConfig basicAuthEntry )
	{
		// Calls neither check_orphaned nor monitor() itself. It hands the value, the element name,
		// the index and the same short 2 that every indexed setter in this class passes to the
		// inherited generatedSetterHelperImpl.
		generatedSetterHelperImpl( basicAuthEntry, BASIC_AUTH_ENTRY, i, ( short )2 );
	}

	@Override
	public BasicAuthEntryConfig insertNewBasicAuthEntry( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			BasicAuthEntryConfig target = null;
			// The returned element is new and empty; callers fill it through its own setters, or
			// through set as the List view's add does.
			target = ( BasicAuthEntryConfig )get_store().insert_element_user( BASIC_AUTH_ENTRY, i );
			return target;
		}
	}

	@Override
	public BasicAuthEntryConfig addNewBasicAuthEntry()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			BasicAuthEntryConfig target = null;
			// Appends after the existing basic entries, so the new element's index equals the
			// count taken just before the call.
			target = ( BasicAuthEntryConfig )get_store().add_element_user( BASIC_AUTH_ENTRY );
			return target;
		}
	}

	@Override
	public void removeBasicAuthEntry( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Removes by index among basic entries only; entries of other kinds keep their
			// positions and their own indices.
			get_store().remove_element( BASIC_AUTH_ENTRY, i );
		}
	}

	/**
	 * Same live view as getBasicAuthEntryList, routed to the digest methods and DIGEST_AUTH_ENTRY.
	 * Views of different kinds share only the lock and the store.
	 */
	@Override
	public List<DigestAuthEntryConfig> getDigestAuthEntryList()
	{
		synchronized( monitor() )
		{
			check_orphaned();

			final class DigestAuthEntryList extends AbstractList<DigestAuthEntryConfig>
			{
				public DigestAuthEntryConfig get( int arg0 )
				{
					return AuthRepositoryConfigImpl.this.getDigestAuthEntryArray( arg0 );
				}

				public DigestAuthEntryConfig set( int arg0, DigestAuthEntryConfig arg1 )
				{
					// Reading before writing returns the replaced entry and stops an out-of-range
					// index before the setter runs.
					DigestAuthEntryConfig retVal = AuthRepositoryConfigImpl.this.getDigestAuthEntryArray( arg0 );
					AuthRepositoryConfigImpl.this.setDigestAuthEntryArray( arg0, arg1 );
					return retVal;
				}

				public void add( int arg0, DigestAuthEntryConfig arg1 )
				{
					AuthRepositoryConfigImpl.this.insertNewDigestAuthEntry( arg0 ).set( arg1 );
				}

				public DigestAuthEntryConfig remove( int arg0 )
				{
					DigestAuthEntryConfig retVal = AuthRepositoryConfigImpl.this.getDigestAuthEntryArray( arg0 );
					AuthRepositoryConfigImpl.this.removeDigestAuthEntry( arg0 );
					return retVal;
				}

				public int size()
				{
					return AuthRepositoryConfigImpl.this.sizeOfDigestAuthEntryArray();
				}
			}

			return new DigestAuthEntryList();
		}
	}

	@Override
	@Deprecated
	public DigestAuthEntryConfig[] getDigestAuthEntryArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Raw list filled by find_all_element_users, then copied into a typed snapshot array.
			java.util.List targetList = new java.util.ArrayList();
			get_store().find_all_element_users( DIGEST_AUTH_ENTRY, targetList );
			DigestAuthEntryConfig[] result = new DigestAuthEntryConfig[targetList.size()];
			targetList.toArray( result );
			return result;
		}
	}

	@Override
	public DigestAuthEntryConfig getDigestAuthEntryArray( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			DigestAuthEntryConfig target = null;
			target = ( DigestAuthEntryConfig )get_store().find_element_user( DIGEST_AUTH_ENTRY, i );
			// A null here means no digest entry at index i, reported as IndexOutOfBoundsException.
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	@Override
	public int sizeOfDigestAuthEntryArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().count_elements( DIGEST_AUTH_ENTRY );
		}
	}

	@Override
	public void setDigestAuthEntryArray( DigestAuthEntryConfig[] digestAuthEntryArray )
	{
		check_orphaned();
		// Replaces the digest entries as a group through the helper, keyed by DIGEST_AUTH_ENTRY
		// alone.
		arraySetterHelper( digestAuthEntryArray, DIGEST_AUTH_ENTRY );
	}

	@Override
	public void setDigestAuthEntryArray( int i, DigestAuthEntryConfig digestAuthEntry )
	{
		generatedSetterHelperImpl( digestAuthEntry, DIGEST_AUTH_ENTRY, i, ( short )2 );
	}

	@Override
	public DigestAuthEntryConfig insertNewDigestAuthEntry( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			DigestAuthEntryConfig target = null;
			// Index i counts digest entries only, as in getDigestAuthEntryArray(int).
			target = ( DigestAuthEntryConfig )get_store().insert_element_user( DIGEST_AUTH_ENTRY, i );
			return target;
		}
	}

	@Override
	public DigestAuthEntryConfig addNewDigestAuthEntry()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			DigestAuthEntryConfig target = null;
			target = ( DigestAuthEntryConfig )get_store().add_element_user( DIGEST_AUTH_ENTRY );
			return target;
		}
	}

	@Override
	public void removeDigestAuthEntry( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			get_store().remove_element( DIGEST_AUTH_ENTRY, i );
		}
	}

	/**
	 * The element type is spelled NTLMAuthEntryConfig while the methods use Ntlm; the view still
	 * routes every call to the Ntlm methods against NTLM_AUTH_ENTRY.
	 */
	@Override
	public List<NTLMAuthEntryConfig> getNtlmAuthEntryList()
	{
		synchronized( monitor() )
		{
			check_orphaned();

			final class NtlmAuthEntryList extends AbstractList<NTLMAuthEntryConfig>
			{
				public NTLMAuthEntryConfig get( int arg0 )
				{
					return AuthRepositoryConfigImpl.this.getNtlmAuthEntryArray( arg0 );
				}

				public NTLMAuthEntryConfig set( int arg0, NTLMAuthEntryConfig arg1 )
				{
					NTLMAuthEntryConfig retVal = AuthRepositoryConfigImpl.this.getNtlmAuthEntryArray( arg0 );
					AuthRepositoryConfigImpl.this.setNtlmAuthEntryArray( arg0, arg1 );
					return retVal;
				}

				public void add( int arg0, NTLMAuthEntryConfig arg1 )
				{
					// arg1 is copied into the freshly inserted element, so later changes to arg1
					// do not reach the stored entry.
					AuthRepositoryConfigImpl.this.insertNewNtlmAuthEntry( arg0 ).set( arg1 );
				}

				public NTLMAuthEntryConfig remove( int arg0 )
				{
					NTLMAuthEntryConfig retVal = AuthRepositoryConfigImpl.this.getNtlmAuthEntryArray( arg0 );
					AuthRepositoryConfigImpl.this.removeNtlmAuthEntry( arg0 );
					return retVal;
				}

				public int size()
				{
					return AuthRepositoryConfigImpl.this.sizeOfNtlmAuthEntryArray();
				}
			}

			return new NtlmAuthEntryList();
		}
	}

	@Override
	@Deprecated
	public NTLMAuthEntryConfig[] getNtlmAuthEntryArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			java.util.List targetList = new java.util.ArrayList();
			// Order follows the document, so index k in this array matches index k in
			// getNtlmAuthEntryArray(int) until the store changes.
			get_store().find_all_element_users( NTLM_AUTH_ENTRY, targetList );
			NTLMAuthEntryConfig[] result = new NTLMAuthEntryConfig[targetList.size()];
			targetList.toArray( result );
			return result;
		}
	}

	@Override
	public NTLMAuthEntryConfig getNtlmAuthEntryArray( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			NTLMAuthEntryConfig target = null;
			target = ( NTLMAuthEntryConfig )get_store().find_element_user( NTLM_AUTH_ENTRY, i );
			// The null check is the only bounds check here; the index is passed to the store
			// unchanged.
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	@Override
	public int sizeOfNtlmAuthEntryArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// The List view's size() comes from this count on every call, with nothing cached.
			return get_store().count_elements( NTLM_AUTH_ENTRY );
		}
	}

	@Override
	public void setNtlmAuthEntryArray( NTLMAuthEntryConfig[] ntlmAuthEntryArray )
	{
		check_orphaned();
		arraySetterHelper( ntlmAuthEntryArray, NTLM_AUTH_ENTRY );
	}

	@Override
	public void setNtlmAuthEntryArray( int i, NTLMAuthEntryConfig ntlmAuthEntry )
	{
		generatedSetterHelperImpl( ntlmAuthEntry, NTLM_AUTH_ENTRY, i, ( short )2 );
	}

	@Override
	public NTLMAuthEntryConfig insertNewNtlmAuthEntry( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			NTLMAuthEntryConfig target = null;
			// Returns the new element itself; the List view's add discards it after copying arg1
			// into it.
			target = ( NTLMAuthEntryConfig )get_store().insert_element_user( NTLM_AUTH_ENTRY, i );
			return target;
		}
	}

	@Override
	public NTLMAuthEntryConfig addNewNtlmAuthEntry()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			NTLMAuthEntryConfig target = null;
			target = ( NTLMAuthEntryConfig )get_store().add_element_user( NTLM_AUTH_ENTRY );
			return target;
		}
	}

	@Override
	public void removeNtlmAuthEntry( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Entries after i shift down by one, so a second call with the same i removes what was
			// the next NTLM entry.
			get_store().remove_element( NTLM_AUTH_ENTRY, i );
		}
	}

	/**
	 * Same delegating view, bound to the Kerberos methods and KERBEROS_AUTH_ENTRY.
	 */
	@Override
	public List<KerberosAuthEntryConfig> getKerberosAuthEntryList()
	{
		synchronized( monitor() )
		{
			check_orphaned();

			final class KerberosAuthEntryList extends AbstractList<KerberosAuthEntryConfig>
			{
				public KerberosAuthEntryConfig get( int arg0 )
				{
					return AuthRepositoryConfigImpl.this.getKerberosAuthEntryArray( arg0 );
				}

				public KerberosAuthEntryConfig set( int arg0, KerberosAuthEntryConfig arg1 )
				{
					KerberosAuthEntryConfig retVal = AuthRepositoryConfigImpl.this.getKerberosAuthEntryArray( arg0 );
					AuthRepositoryConfigImpl.this.setKerberosAuthEntryArray( arg0, arg1 );
					return retVal;
				}

				public void add( int arg0, KerberosAuthEntryConfig arg1 )
				{
					AuthRepositoryConfigImpl.this.insertNewKerberosAuthEntry( arg0 ).set( arg1 );
				}

				public KerberosAuthEntryConfig remove( int arg0 )
				{
					// remove returns the element that was taken out, fetched while it was still in
					// the store.
					KerberosAuthEntryConfig retVal = AuthRepositoryConfigImpl.this.getKerberosAuthEntryArray( arg0 );
					AuthRepositoryConfigImpl.this.removeKerberosAuthEntry( arg0 );
					return retVal;
				}

				public int size()
				{
					return AuthRepositoryConfigImpl.this.sizeOfKerberosAuthEntryArray();
				}
			}

			return new KerberosAuthEntryList();
		}
	}

	@Override
	@Deprecated
	public KerberosAuthEntryConfig[] getKerberosAuthEntryArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			java.util.List targetList = new java.util.ArrayList();
			// Only elements named KERBEROS_AUTH_ENTRY are collected; entries of the other seven
			// kinds are skipped.
			get_store().find_all_element_users( KERBEROS_AUTH_ENTRY, targetList );
			KerberosAuthEntryConfig[] result = new KerberosAuthEntryConfig[targetList.size()];
			targetList.toArray( result );
			return result;
		}
	}

	@Override
	public KerberosAuthEntryConfig getKerberosAuthEntryArray( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			KerberosAuthEntryConfig target = null;
			target = ( KerberosAuthEntryConfig )get_store().find_element_user( KERBEROS_AUTH_ENTRY, i );
			// Both an index past the end and one with no Kerberos entry at it end in
			// IndexOutOfBoundsException.
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	@Override
	public int sizeOfKerberosAuthEntryArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().count_elements( KERBEROS_AUTH_ENTRY );
		}
	}

	@Override
	public void setKerberosAuthEntryArray( KerberosAuthEntryConfig[] kerberosAuthEntryArray )
	{
		check_orphaned();
		arraySetterHelper( kerberosAuthEntryArray, KERBEROS_AUTH_ENTRY );
	}

	@Override
	public void setKerberosAuthEntryArray( int i, KerberosAuthEntryConfig kerberosAuthEntry )
	{
		// Same short 2 as the other indexed setters, with the Kerberos element name.
		generatedSetterHelperImpl( kerberosAuthEntry, KERBEROS_AUTH_ENTRY, i, ( short )2 );
	}

	@Override
	public KerberosAuthEntryConfig insertNewKerberosAuthEntry( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			KerberosAuthEntryConfig target = null;
			target = ( KerberosAuthEntryConfig )get_store().insert_element_user( KERBEROS_AUTH_ENTRY, i );
			return target;
		}
	}

	@Override
	public KerberosAuthEntryConfig addNewKerberosAuthEntry()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			KerberosAuthEntryConfig target = null;
			// The new entry goes after the existing Kerberos entries; its index is the count taken
			// just before the call.
			target = ( KerberosAuthEntryConfig )get_store().add_element_user( KERBEROS_AUTH_ENTRY );
			return target;
		}
	}

	@Override
	public void removeKerberosAuthEntry( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			get_store().remove_element( KERBEROS_AUTH_ENTRY, i );
		}
	}

	/**
	 * Same delegating view, bound to the OAuth20 methods and OAUTH20_AUTH_ENTRY, kept apart from
	 * the Azure variant below.
	 */
	@Override
	public List<OAuth20AuthEntryConfig> getOAuth20AuthEntryList()
	{
		synchronized( monitor() )
		{
			check_orphaned();

			final class OAuth20AuthEntryList extends AbstractList<OAuth20AuthEntryConfig>
			{
				public OAuth20AuthEntryConfig get( int arg0 )
				{
					return AuthRepositoryConfigImpl.this.getOAuth20AuthEntryArray( arg0 );
				}

				public OAuth20AuthEntryConfig set( int arg0, OAuth20AuthEntryConfig arg1 )
				{
					// The old entry is captured before setOAuth20AuthEntryArray(int, ...) writes
					// at arg0.
					OAuth20AuthEntryConfig retVal = AuthRepositoryConfigImpl.this.getOAuth20AuthEntryArray( arg0 );
					AuthRepositoryConfigImpl.this.setOAuth20AuthEntryArray( arg0, arg1 );
					return retVal;
				}

				public void add( int arg0, OAuth20AuthEntryConfig arg1 )
				{
					AuthRepositoryConfigImpl.this.insertNewOAuth20AuthEntry( arg0 ).set( arg1 );
				}

				public OAuth20AuthEntryConfig remove( int arg0 )
				{
					OAuth20AuthEntryConfig retVal = AuthRepositoryConfigImpl.this.getOAuth20AuthEntryArray( arg0 );
					AuthRepositoryConfigImpl.this.removeOAuth20AuthEntry( arg0 );
					return retVal;
				}

				public int size()
				{
					return AuthRepositoryConfigImpl.this.sizeOfOAuth20AuthEntryArray();
				}
			}

			return new OAuth20AuthEntryList();
		}
	}

	@Override
	@Deprecated
	public OAuth20AuthEntryConfig[] getOAuth20AuthEntryArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			java.util.List targetList = new java.util.ArrayList();
			// Matches only the exact local name of OAUTH20_AUTH_ENTRY, so entries named by
			// OAUTH20_AZURE_AUTH_ENTRY are not collected here.
			get_store().find_all_element_users( OAUTH20_AUTH_ENTRY, targetList );
			OAuth20AuthEntryConfig[] result = new OAuth20AuthEntryConfig[targetList.size()];
			targetList.toArray( result );
			return result;
		}
	}

	@Override
	public OAuth20AuthEntryConfig getOAuth20AuthEntryArray( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			OAuth20AuthEntryConfig target = null;
			target = ( OAuth20AuthEntryConfig )get_store().find_element_user( OAUTH20_AUTH_ENTRY, i );
			// A missing OAuth20 entry at i ends in IndexOutOfBoundsException rather than a null
			// return.
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	@Override
	public int sizeOfOAuth20AuthEntryArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().count_elements( OAUTH20_AUTH_ENTRY );
		}
	}

	@Override
	public void setOAuth20AuthEntryArray( OAuth20AuthEntryConfig[] oAuth20AuthEntryArray )
	{
		check_orphaned();
		// The array setter runs check_orphaned first but takes no lock here, like the other array
		// setters.
		arraySetterHelper( oAuth20AuthEntryArray, OAUTH20_AUTH_ENTRY );
	}

	@Override
	public void setOAuth20AuthEntryArray( int i, OAuth20AuthEntryConfig oAuth20AuthEntry )
	{
		generatedSetterHelperImpl( oAuth20AuthEntry, OAUTH20_AUTH_ENTRY, i, ( short )2 );
	}

	@Override
	public OAuth20AuthEntryConfig insertNewOAuth20AuthEntry( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			OAuth20AuthEntryConfig target = null;
			target = ( OAuth20AuthEntryConfig )get_store().insert_element_user( OAUTH20_AUTH_ENTRY, i );
			return target;
		}
	}

	@Override
	public OAuth20AuthEntryConfig addNewOAuth20AuthEntry()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			OAuth20AuthEntryConfig target = null;
			// Appends a new, empty OAuth20 entry; the caller fills it afterwards.
			target = ( OAuth20AuthEntryConfig )get_store().add_element_user( OAUTH20_AUTH_ENTRY );
			return target;
		}
	}

	@Override
	public void removeOAuth20AuthEntry( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Indices here count OAuth20 entries only; Azure entries do not shift.
			get_store().remove_element( OAUTH20_AUTH_ENTRY, i );
		}
	}

	/**
	 * Separate view for OAUTH20_AZURE_AUTH_ENTRY, independent of the OAuth20 view; a change
	 * through one leaves the other's size unchanged.
	 */
	@Override
	public List<OAuth20AzureAuthEntryConfig> getOAuth20AzureAuthEntryList()
	{
		synchronized( monitor() )
		{
			check_orphaned();

			final class OAuth20AzureAuthEntryList extends AbstractList<OAuth20AzureAuthEntryConfig>
			{
				public OAuth20AzureAuthEntryConfig get( int arg0 )
				{
					return AuthRepositoryConfigImpl.this.getOAuth20AzureAuthEntryArray( arg0 );
				}

				public OAuth20AzureAuthEntryConfig set( int arg0, OAuth20AzureAuthEntryConfig arg1 )
				{
					// Captures the old Azure entry before the write at arg0 so it can be returned.
					OAuth20AzureAuthEntryConfig retVal = AuthRepositoryConfigImpl.this
							.getOAuth20AzureAuthEntryArray( arg0 );
					AuthRepositoryConfigImpl.this.setOAuth20AzureAuthEntryArray( arg0, arg1 );
					return retVal;
				}

				public void add( int arg0, OAuth20AzureAuthEntryConfig arg1 )
				{
					AuthRepositoryConfigImpl.this.insertNewOAuth20AzureAuthEntry( arg0 ).set( arg1 );
				}

				public OAuth20AzureAuthEntryConfig remove( int arg0 )
				{
					OAuth20AzureAuthEntryConfig retVal = AuthRepositoryConfigImpl.this
							.getOAuth20AzureAuthEntryArray( arg0 );
					AuthRepositoryConfigImpl.this.removeOAuth20AzureAuthEntry( arg0 );
					return retVal;
				}

				public int size()
				{
					return AuthRepositoryConfigImpl.this.sizeOfOAuth20AzureAuthEntryArray();
				}
			}

			return new OAuth20AzureAuthEntryList();
		}
	}

	@Override
	@Deprecated
	public OAuth20AzureAuthEntryConfig[] getOAuth20AzureAuthEntryArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			java.util.List targetList = new java.util.ArrayList();
			// Snapshot of the Azure entries in document order; it does not track later changes.
			get_store().find_all_element_users( OAUTH20_AZURE_AUTH_ENTRY, targetList );
			OAuth20AzureAuthEntryConfig[] result = new OAuth20AzureAuthEntryConfig[targetList.size()];
			targetList.toArray( result );
			return result;
		}
	}

	@Override
	public OAuth20AzureAuthEntryConfig getOAuth20AzureAuthEntryArray( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			OAuth20AzureAuthEntryConfig target = null;
			target = ( OAuth20AzureAuthEntryConfig )get_store().find_element_user( OAUTH20_AZURE_AUTH_ENTRY, i );
			// A null from the store is reported as IndexOutOfBoundsException, as in every indexed
			// getter here.
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	@Override
	public int sizeOfOAuth20AzureAuthEntryArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().count_elements( OAUTH20_AZURE_AUTH_ENTRY );
		}
	}

	@Override
	public void setOAuth20AzureAuthEntryArray( OAuth20AzureAuthEntryConfig[] oAuth20AzureAuthEntryArray )
	{
		check_orphaned();
		// Rewrites the Azure entries as a group from the given array.
		arraySetterHelper( oAuth20AzureAuthEntryArray, OAUTH20_AZURE_AUTH_ENTRY );
	}

	@Override
	public void setOAuth20AzureAuthEntryArray( int i, OAuth20AzureAuthEntryConfig oAuth20AzureAuthEntry )
	{
		generatedSetterHelperImpl( oAuth20AzureAuthEntry, OAUTH20_AZURE_AUTH_ENTRY, i,
				( short )2 );
	}

	@Override
	public OAuth20AzureAuthEntryConfig insertNewOAuth20AzureAuthEntry( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			OAuth20AzureAuthEntryConfig target = null;
			// Index i counts Azure entries only; the returned element starts empty.
			target = ( OAuth20AzureAuthEntryConfig )get_store().insert_element_user( OAUTH20_AZURE_AUTH_ENTRY, i );
			return target;
		}
	}

	@Override
	public OAuth20AzureAuthEntryConfig addNewOAuth20AzureAuthEntry()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			OAuth20AzureAuthEntryConfig target = null;
			target = ( OAuth20AzureAuthEntryConfig )get_store().add_element_user( OAUTH20_AZURE_AUTH_ENTRY );
			return target;
		}
	}

	@Override
	public void removeOAuth20AzureAuthEntry( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Removes only the Azure entry at i; the OAuth20 entries keep their indices.
			get_store().remove_element( OAUTH20_AZURE_AUTH_ENTRY, i );
		}
	}

	/**
	 * Same delegating view, bound to the OAuth10 methods and OAUTH10_AUTH_ENTRY.
	 */
	@Override
	public List<OAuth10AuthEntryConfig> getOAuth10AuthEntryList()
	{
		synchronized( monitor() )
		{
			check_orphaned();

			final class OAuth10AuthEntryList extends AbstractList<OAuth10AuthEntryConfig>
			{
				public OAuth10AuthEntryConfig get( int arg0 )
				{
					return AuthRepositoryConfigImpl.this.getOAuth10AuthEntryArray( arg0 );
				}

				public OAuth10AuthEntryConfig set( int arg0, OAuth10AuthEntryConfig arg1 )
				{
					OAuth10AuthEntryConfig retVal = AuthRepositoryConfigImpl.this.getOAuth10AuthEntryArray( arg0 );
					AuthRepositoryConfigImpl.this.setOAuth10AuthEntryArray( arg0, arg1 );
					return retVal;
				}

				public void add( int arg0, OAuth10AuthEntryConfig arg1 )
				{
					// Insert then copy: the new OAuth10 element is created at arg0 and set copies
					// arg1's content into it.
					AuthRepositoryConfigImpl.this.insertNewOAuth10AuthEntry( arg0 ).set( arg1 );
				}

				public OAuth10AuthEntryConfig remove( int arg0 )
				{
					OAuth10AuthEntryConfig retVal = AuthRepositoryConfigImpl.this.getOAuth10AuthEntryArray( arg0 );
					AuthRepositoryConfigImpl.this.removeOAuth10AuthEntry( arg0 );
					return retVal;
				}

				public int size()
				{
					return AuthRepositoryConfigImpl.this.sizeOfOAuth10AuthEntryArray();
				}
			}

			return new OAuth10AuthEntryList();
		}
	}

	@Override
	@Deprecated
	public OAuth10AuthEntryConfig[] getOAuth10AuthEntryArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			java.util.List targetList = new java.util.ArrayList();
			get_store().find_all_element_users( OAUTH10_AUTH_ENTRY, targetList );
			OAuth10AuthEntryConfig[] result = new OAuth10AuthEntryConfig[targetList.size()];
			targetList.toArray( result );
			return result;
		}
	}

	@Override
	public OAuth10AuthEntryConfig getOAuth10AuthEntryArray( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			OAuth10AuthEntryConfig target = null;
			// Index i counts OAuth10 entries only, so the OAuth20 and Azure entries do not affect
			// which element is found.
			target = ( OAuth10AuthEntryConfig )get_store().find_element_user( OAUTH10_AUTH_ENTRY, i );
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	@Override
	public int sizeOfOAuth10AuthEntryArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Returns 0 when there are no OAuth10 entries, so the view is empty and the array
			// getter returns an empty array.
			return get_store().count_elements( OAUTH10_AUTH_ENTRY );
		}
	}

	@Override
	public void setOAuth10AuthEntryArray( OAuth10AuthEntryConfig[] oAuth10AuthEntryArray )
	{
		check_orphaned();
		arraySetterHelper( oAuth10AuthEntryArray, OAUTH10_AUTH_ENTRY );
	}

	@Override
	public void setOAuth10AuthEntryArray( int i, OAuth10AuthEntryConfig oAuth10AuthEntry )
	{
		generatedSetterHelperImpl( oAuth10AuthEntry, OAUTH10_AUTH_ENTRY, i, ( short )2 );
	}

	@Override
	public OAuth10AuthEntryConfig insertNewOAuth10AuthEntry( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			OAuth10AuthEntryConfig target = null;
			// The new OAuth10 element is placed by index among its own kind and returned empty.
			target = ( OAuth10AuthEntryConfig )get_store().insert_element_user( OAUTH10_AUTH_ENTRY, i );
			return target;
		}
	}

	@Override
	public OAuth10AuthEntryConfig addNewOAuth10AuthEntry()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			OAuth10AuthEntryConfig target = null;
			target = ( OAuth10AuthEntryConfig )get_store().add_element_user( OAUTH10_AUTH_ENTRY );
			return target;
		}
	}

	@Override
	public void removeOAuth10AuthEntry( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Removing shifts later OAuth10 entries down by one.
			get_store().remove_element( OAUTH10_AUTH_ENTRY, i );
		}
	}

	/**
	 * Same delegating view, bound to the AwsSignature methods and AWS_SIGNATURE_AUTH_ENTRY.
	 */
	@Override
	public List<AwsSignatureAuthEntryConfig> getAwsSignatureAuthEntryList()
	{
		synchronized( monitor() )
		{
			check_orphaned();

			final class AwsSignatureAuthEntryList extends AbstractList<AwsSignatureAuthEntryConfig>
			{
				public AwsSignatureAuthEntryConfig get( int arg0 )
				{
					return AuthRepositoryConfigImpl.this.getAwsSignatureAuthEntryArray( arg0 );
				}

				public AwsSignatureAuthEntryConfig set( int arg0, AwsSignatureAuthEntryConfig arg1 )
				{
					AwsSignatureAuthEntryConfig retVal = AuthRepositoryConfigImpl.this
							.getAwsSignatureAuthEntryArray( arg0 );
					AuthRepositoryConfigImpl.this.setAwsSignatureAuthEntryArray( arg0, arg1 );
					return retVal;
				}

				public void add( int arg0, AwsSignatureAuthEntryConfig arg1 )
				{
					AuthRepositoryConfigImpl.this.insertNewAwsSignatureAuthEntry( arg0 ).set( arg1 );
				}

				public AwsSignatureAuthEntryConfig remove( int arg0 )
				{
					// Fetching first supplies the return value and throws for a missing index
					// before removeAwsSignatureAuthEntry runs.
					AwsSignatureAuthEntryConfig retVal = AuthRepositoryConfigImpl.this
							.getAwsSignatureAuthEntryArray( arg0 );
					AuthRepositoryConfigImpl.this.removeAwsSignatureAuthEntry( arg0 );
					return retVal;
				}

				public int size()
				{
					return AuthRepositoryConfigImpl.this.sizeOfAwsSignatureAuthEntryArray();
				}
			}

			return new AwsSignatureAuthEntryList();
		}
	}

	@Override
	@Deprecated
	public AwsSignatureAuthEntryConfig[] getAwsSignatureAuthEntryArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			java.util.List targetList = new java.util.ArrayList();
			get_store().find_all_element_users( AWS_SIGNATURE_AUTH_ENTRY, targetList );
			// Sized from the raw list so toArray fills this exact array; an empty result is an
			// empty array.
			AwsSignatureAuthEntryConfig[] result = new AwsSignatureAuthEntryConfig[targetList.size()];
			targetList.toArray( result );
			return result;
		}
	}

	@Override
	public AwsSignatureAuthEntryConfig getAwsSignatureAuthEntryArray( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			AwsSignatureAuthEntryConfig target = null;
			// Index i counts only AwsSignature entries; a null result becomes
			// IndexOutOfBoundsException below.
			target = ( AwsSignatureAuthEntryConfig )get_store().find_element_user( AWS_SIGNATURE_AUTH_ENTRY, i );
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	@Override
	public int sizeOfAwsSignatureAuthEntryArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().count_elements( AWS_SIGNATURE_AUTH_ENTRY );
		}
	}

	@Override
	public void setAwsSignatureAuthEntryArray( AwsSignatureAuthEntryConfig[] awsSignatureAuthEntryArray )
	{
		check_orphaned();
		arraySetterHelper( awsSignatureAuthEntryArray, AWS_SIGNATURE_AUTH_ENTRY );
	}

	@Override
	public void setAwsSignatureAuthEntryArray( int i, AwsSignatureAuthEntryConfig awsSignatureAuthEntry )
	{
		// Same short 2 as every indexed setter, with the AwsSignature element name.
		generatedSetterHelperImpl( awsSignatureAuthEntry, AWS_SIGNATURE_AUTH_ENTRY, i,
				( short )2 );
	}

	@Override
	public AwsSignatureAuthEntryConfig insertNewAwsSignatureAuthEntry( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			AwsSignatureAuthEntryConfig target = null;
			// Index i counts AwsSignature entries only; the element is returned empty for the
			// caller to fill.
			target = ( AwsSignatureAuthEntryConfig )get_store().insert_element_user( AWS_SIGNATURE_AUTH_ENTRY, i );
			return target;
		}
	}

	@Override
	public AwsSignatureAuthEntryConfig addNewAwsSignatureAuthEntry()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			AwsSignatureAuthEntryConfig target = null;
			// Appended after the existing AwsSignature entries; its index equals the earlier
			// count.
			target = ( AwsSignatureAuthEntryConfig )get_store().add_element_user( AWS_SIGNATURE_AUTH_ENTRY );
			return target;
		}
	}

	@Override
	public void removeAwsSignatureAuthEntry( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Removes only the AwsSignature entry at i, inside the same lock as the other
			// mutators.
			get_store().remove_element( AWS_SIGNATURE_AUTH_ENTRY, i );
		}
	}
}
