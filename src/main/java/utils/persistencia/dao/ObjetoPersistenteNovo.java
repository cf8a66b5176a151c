/*
 * Base mapped superclass that gives entities a random string UUID identity, an optimistic-locking
 * version and creation/update timestamps filled by JPA lifecycle callbacks. Equality, hashing and
 * ordering all rest only on the uuid, which the no-argument constructor assigns before any
 * database contact. A null or zero version marks an object as not yet stored.
 */
package utils.persistencia.dao;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;
import javax.xml.bind.annotation.XmlRootElement;

@MappedSuperclass	//Usado para indicar uma diretiva para os mapeamentos dos atributos no banco relacional, que serão herdados para as entidades
@XmlRootElement
@Embeddable
public abstract class ObjetoPersistenteNovo implements IObjetoPersistenteNovo, Serializable {
	
	/**
	 * Shared by every instance; holds the uuid most recently generated by the no-argument
	 * constructor.
	 */
	private static String lastUuid;
	private static final long serialVersionUID = 1L;

	@Id
	@Basic
	protected String uuid;

    @Version
    protected Long version;
    
    @Temporal(TemporalType.TIMESTAMP)
    @Column(insertable = true, updatable = false)
    private Date createDate;
    
    @Temporal(TemporalType.TIMESTAMP)
    @Column(insertable = true, updatable = true)
    private Date updateDate;

	public ObjetoPersistenteNovo() {
		// Gera um novo uuid até que seja diferente do último gerado
		do {
			uuid = UUID.randomUUID().toString();
		} while (lastUuid != null && lastUuid.equals(uuid));		
		lastUuid = uuid;
	}

	/**
	 * Takes uuid and version as given, so no uuid is generated and lastUuid is left unchanged.
	 */
	public ObjetoPersistenteNovo(Long version, String uuid) {
		this.uuid = uuid;
		this.version = version;
	}

	public ObjetoPersistenteNovo(ObjetoPersistenteNovo objetoPersistente) {
		this.uuid = objetoPersistente.uuid;
		this.version = objetoPersistente.version;
	}

    /**
     * Runs before the first insert; createDate keeps this value because its column is not
     * updatable.
     */
    @PrePersist
    void onCreate() {
        this.createDate = new Date();
        this.updateDate = new Date();
    }
    
    @PreUpdate
    void onUpdate() {
        this.updateDate = new Date();
    }
    
	@Override
	abstract public String getDisplay();
	
	@Override
	abstract public String getValorColunaPrincipal();

	@Override
	abstract public String getValorColunaSecundaria();
	
	@Override
	public boolean isPersistente() {
		// Only a non-null, non-zero version counts as persisted.
		return this.getVersion() != null && this.getVersion() != 0;
	}

	@Override
	public String toString() {
		return "Inst\u00e2ncia de " + getClass().getName() + " (Uuid: "+getUuid()+")";
	}

	@Override
	public boolean equals(Object obj) {
		// Exact class match is required, so a subclass instance never equals a parent instance
		// with the same uuid.
		if (obj == null || !getClass().equals(obj.getClass())) {
			return false;
		}
		ObjetoPersistenteNovo o = (ObjetoPersistenteNovo)obj;
		return getUuid().equals(o.getUuid());
	}
	
	@Override
	public int hashCode() {
		return getUuid().hashCode();
	}
	
	public int compareTo(ObjetoPersistenteNovo o) {
		return getUuid().compareTo(o.getUuid());
	}

	@Override
	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public Long getVersion() {
		return version;
	}

	@Override
	public void setVersion(Long version) {
		this.version = version;
	}

	public Date getUpdateDate() {
		return updateDate;
	}


	public Date getCreateDate() {
		return createDate;
	}

}
