/*
 * Mapped superclass holding the fields every entity shares: a uuid, a JPA optimistic-lock version,
 * and creation and update timestamps filled in by lifecycle callbacks. The uuid is set on
 * construction, so equality and hashing work before the database assigns an id, while equals
 * prefers the subclass's id when both sides have one. isPersistente reads the version, which the
 * provider sets on first persist, and DAOBaseJPANovo.salvar uses it to choose between insert and
 * merge.
 */
package utils.persistencia.dao;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;
import javax.xml.bind.annotation.XmlRootElement;

@MappedSuperclass
@XmlRootElement
public abstract class ObjetoPersistente implements IObjetoPersistente, IObjetoPersistenteNovo, Serializable {

    private static final long serialVersionUID = 1L;

    @Basic
    private String uuid;

    @Version
    private Long version;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(insertable = true, updatable = false)
    private Date createDate;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(insertable = true, updatable = true)
    private Date updateDate;

    public ObjetoPersistente() {
        // A random UUID is assigned at construction, not at persist time.
        this.uuid = UUID.randomUUID().toString();
    }

    /**
     * Rebuilds an instance around an existing identity; a null or 0 version makes it count as not
     * yet stored.
     */
    public ObjetoPersistente(Long version, String uuid) {
        this.uuid = uuid;
        this.version = version;
    }

    public ObjetoPersistente(ObjetoPersistente objetoPersistente) {
        // Only uuid and version are copied; both timestamps start out null.
        this.uuid = objetoPersistente.uuid;
        this.version = objetoPersistente.version;
    }

    @PrePersist
    void onCreate() {
        // Both timestamps are set just before insert; later updates touch only updateDate.
        this.createDate = new Date();
        this.updateDate = new Date();
    }

    @PreUpdate
    void onUpdate() {
        this.updateDate = new Date();
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        // An exact class match is required, so instances of different subclasses are never equal,
        // even with the same uuid.
        if (obj != null && getClass().equals(obj.getClass())) {
            ObjetoPersistente o = (ObjetoPersistente) obj;
            // compare by id when both have one, otherwise by uuid
            if (this.getId() != null && o.getId() != null) {
                result = this.getId().equals(o.getId());
            } else {
                result = this.getUuid().equals(o.getUuid());
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Depends only on the uuid, so an instance with no id yet hashes like its stored equal.
        hash += (getUuid() != null ? getUuid().hashCode() : 0);
        return hash;
    }

    public int compareTo(ObjetoPersistente o) {
        return this.getId().compareTo(o.getId());
    }

    @Override
    public boolean isPersistente() {
        // For example, version 3 counts as stored, while null or 0 counts as new.
        return getVersion() != null && getVersion() != 0;
    }

    @Override
    public abstract Long getId();

    public abstract void setId(Long id);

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

    @Override
    public String toString() {
        return "Instância de " + getClass().getName() + " (Uuid: " + this.getUuid() + ")";
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public Date getCreateDate() {
        return createDate;
    }

}
